package com.galnodex.datamobile.toir.ui.presentation.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination

import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

// Preview content of the bottom bar with the books destination selected.
internal val mainBottomBarPreviewContent: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
    MainBottomBar(
        Modifier.fillMaxWidth(),
        NavDestination("").apply {
            // Only the route is set on this destination; it is what marks the books item as the
            // current one.
            route = AppDestinations.Main.Books.route
        },
        false
    )
}
