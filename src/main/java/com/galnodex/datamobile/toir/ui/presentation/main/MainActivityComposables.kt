package com.galnodex.datamobile.toir.ui.presentation.main

import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainScreen

// Root content of the main activity: the app theme wrapping the root main screen.
internal val mainActivityContent: @Composable () -> Unit = {
    DmToirTheme {
        RootMainScreen()
    }
}
