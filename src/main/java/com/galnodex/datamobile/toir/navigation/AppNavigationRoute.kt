package com.galnodex.datamobile.toir.navigation

open class AppNavigationRoute(
    override val path: String,
    override val route: String = NavigationData.Companion.buildPath(path)
) : NavigationRoute() {
    /**
     * Returns a new NavigationData aimed at this route, with no args.
     */
    fun data(): NavigationData {
        val destination = route
        return object : NavigationData {
            override val route: String = destination
        }
    }
}
