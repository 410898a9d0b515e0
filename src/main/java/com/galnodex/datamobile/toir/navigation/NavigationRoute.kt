/*
 * Base for destinations: a route string plus the named arguments it declares, which default to
 * none.
 */
package com.galnodex.datamobile.toir.navigation

import androidx.navigation.NamedNavArgument

abstract class NavigationRoute {
    protected abstract val path: String
    abstract val route: String
    open val arguments = emptyList<NamedNavArgument>()
}
