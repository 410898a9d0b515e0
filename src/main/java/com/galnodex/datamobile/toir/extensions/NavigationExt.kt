/*
 * Bridges app routes and the Navigation library. Routes carry their own argument list into graph
 * registration. navigateWithBundle resolves a route string to a destination id so that a Bundle
 * can be passed, which the route-based navigate call cannot take.
 */
package com.galnodex.datamobile.toir.extensions

import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.compose.composable

import com.galnodex.datamobile.toir.navigation.NavigationRoute

/**
 * Wraps a name in braces, for example "id" becomes "{id}", the placeholder form a route pattern
 * uses for an argument.
 */
fun String.toNavArg(): String = "{$this}"

fun NavGraphBuilder.composable(
    navigationRoute: NavigationRoute, content: @Composable (NavBackStackEntry) -> Unit
) {
    // The route pattern and its declared arguments both come from the NavigationRoute, so they
    // stay defined in one place.
    composable(
        navigationRoute.route,
        navigationRoute.arguments,
        content = { content(it) }
    )
}

fun NavController.navigateWithBundle(
    route: String,
    args: Bundle?,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // createRoute prefixes the route into a deep-link URI so it can be matched against destination
    // patterns, including ones with placeholders.
    val request = NavDeepLinkRequest.Builder
        .fromUri(Uri.parse(NavDestination.createRoute(route)))
        .build()

    // Navigation 2.8+ no longer lists a route among a destination's deep links, so a route
    // without placeholders is also looked up as the route it is.
    val destinationId = graph.matchDeepLink(request)?.destination?.id ?: findDestination(route)?.id
    // Navigating by id is what lets args be delivered as a Bundle.
    if (destinationId != null) {
        this.navigate(destinationId, args, navOptions, navigatorExtras)
    } else {
        // No destination matched, so route navigation is used and args are not passed on this
        // path.
        this.navigate(route, navOptions, navigatorExtras)
    }
}
