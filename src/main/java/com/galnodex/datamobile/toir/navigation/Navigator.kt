/*
 * Defines the calls that request navigation, published as events on navigationFlow for a collector
 * to apply. rememberNavigator keeps one implementation across recompositions.
 */
package com.galnodex.datamobile.toir.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.flow.SharedFlow

interface Navigator {
    val navigationFlow: SharedFlow<NavigatorEvent>
    fun navigateUp(result: NavigatorResult? = null)
    /**
     * By default, launchSingleTop avoids stacking a second copy of the destination when it is
     * already on top.
     */
    fun navigate(
        navigationData: NavigationData,
        builder: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
    )

    fun popBackStack(route: String, inclusive: Boolean = false)
}

@Composable
fun rememberNavigator(): Navigator {
    return remember { NavigatorImpl() }
}
