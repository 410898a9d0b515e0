/*
 * Models the three requests a Navigator emits: going up with an optional result, moving to a
 * NavigationData with options, or popping back to a route.
 */
package com.galnodex.datamobile.toir.navigation

import androidx.navigation.NavOptionsBuilder

sealed class NavigatorEvent {
    data class NavigateUp(
        val result: NavigatorResult?
    ) : NavigatorEvent()

    data class Direction(
        val navigationData: NavigationData, val builder: NavOptionsBuilder.() -> Unit
    ) : NavigatorEvent()

    data class PopBackStack(
        val route: String,
        val inclusive: Boolean = false
    ) : NavigatorEvent()
}
