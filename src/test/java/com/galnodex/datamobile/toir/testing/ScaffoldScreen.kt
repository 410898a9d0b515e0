package com.galnodex.datamobile.toir.testing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.navigation.NavOptionsBuilder
import com.galnodex.datamobile.toir.navigation.NavigationData
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.preview.PreviewNavigator
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Shows [screen] in the app's scaffold, under the toolbar the screen fills; returns where the
 * screen asks the navigator to go.
 */
fun ComposeContentTestRule.setInScaffold(screen: @Composable () -> Unit): List<NavigationData> {
    val navigated = mutableListOf<NavigationData>()
    val navigator = object : Navigator by PreviewNavigator() {
        override fun navigate(navigationData: NavigationData, builder: NavOptionsBuilder.() -> Unit) {
            navigated += navigationData
        }
    }
    setContent { AppThemePreview { CompositionLocalProvider(LocalNavigator provides navigator) { AppScaffold { screen() } } } }
    return navigated
}
