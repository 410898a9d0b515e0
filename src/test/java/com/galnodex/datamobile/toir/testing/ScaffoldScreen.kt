package com.galnodex.datamobile.toir.testing

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavOptionsBuilder
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.navigation.NavigationData
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.preview.PreviewNavigator
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import org.junit.Assert.assertEquals

/**
 * Shows [screen] in the app's scaffold, under the toolbar the screen fills, with the key codes that
 * the activity gives sheets; returns where the screen asks the navigator to go.
 */
fun ComposeContentTestRule.setInScaffold(screen: @Composable () -> Unit): List<NavigationData> {
    val navigated = mutableListOf<NavigationData>()
    val navigator = object : Navigator by PreviewNavigator() {
        override fun navigate(navigationData: NavigationData, builder: NavOptionsBuilder.() -> Unit) {
            navigated += navigationData
        }
    }
    setContent { AppThemePreview { CompositionLocalProvider(LocalNavigator provides navigator, LocalKeyCodes provides testKeyCodes) { AppScaffold { screen() } } } }
    return navigated
}

/** The add button in the toolbar that [list] fills is on screen, and a tap opens the element selection. */
fun ComposeContentTestRule.assertAddOpensElementSelection(list: @Composable () -> Unit) {
    val navigated = setInScaffold(list)
    val add = ApplicationProvider.getApplicationContext<Application>().getString(R.string.action_add)
    waitFor { onAllNodesWithText(add).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(add).assertIsDisplayed().performClick()
    waitFor { navigated.isNotEmpty() }
    assertEquals(AppDestinations.Main.Toir.SelectElementUnitGroup.route, navigated.single().route)
}
