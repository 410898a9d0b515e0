package com.galnodex.datamobile.toir.navigation

open class AppNavigationRoute(
    override val path: String,
    override val route: String = NavigationData.Companion.buildPath(path)
) : NavigationRoute() {
    /**
     * Returns a new NavigationData aimed at this route, with its bundle left null.
     */
    fun data(): NavigationData {
        return object : NavigationData() {
            override val destination: String = route
        }
    }
}
