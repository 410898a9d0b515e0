package com.galnodex.datamobile.toir.navigation.destinations

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.navigation.AppNavigationRoute
import com.galnodex.datamobile.toir.navigation.NavigationData
import com.galnodex.datamobile.toir.navigation.NavigationRoute

/**
 * Routes of the settings screens: the category tree and the exchange, database and scanner
 * screens nested under it.
 */
object SettingsDestinations {
    const val route: String = "${AppDestinations.route}/settings"

    object Settings : NavigationRoute() {
        const val CATEGORY_ID_ARG = "category_id"
        const val CATEGORY_NAME_ARG = "category_name"

        override val path: String = "${SettingsDestinations.route}/category"

        override val route: String = NavigationData.buildPath(
            path
        )

        /**
         * Opens the root category; the screen falls back to "MAIN" for both values.
         */
        fun data(): NavigationData = object : NavigationData {
            override val route: String = Settings.route
        }

        /**
         * The category id and title travel only in the args map.
         */
        fun data(item: SettingsItem): NavigationData = object : NavigationData {
            override val route: String = Settings.route
            override val args: Map<String, Any?> = mapOf(
                CATEGORY_ID_ARG to item.id,
                CATEGORY_NAME_ARG to item.title
            )
        }

        object Exchange : AppNavigationRoute("${SettingsDestinations.route}/exchange")
        object Database : AppNavigationRoute("${SettingsDestinations.route}/database")
        object Scanner : AppNavigationRoute("${SettingsDestinations.route}/scanner")
    }
}
