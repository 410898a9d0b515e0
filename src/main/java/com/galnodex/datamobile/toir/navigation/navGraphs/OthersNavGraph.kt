package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations

/**
 * Registers the Others home, Load and License routes. None reads navigation arguments.
 */
fun NavGraphBuilder.othersGraph() {
    composable(AppDestinations.Main.Others.route) {
        OthersScreen()
    }

    composable(AppDestinations.Main.Others.Load.route) {
        LoadScreen()
    }

    composable(AppDestinations.Main.Others.License.route) {
        LicenseScreen()
    }
}
