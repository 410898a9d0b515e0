package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.LoadDataScreen
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreen
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreen

/**
 * Registers the Others home, Load and License routes. None reads navigation arguments, so any route
 * arguments never reach these screens.
 */
fun NavGraphBuilder.othersGraph() {
    composable(AppDestinations.Main.Others.route) {
        OthersScreen()
    }

    composable(AppDestinations.Main.Others.Load.route) {
        LoadDataScreen()
    }

    composable(AppDestinations.Main.Others.License.route) {
        LicenseScreen()
    }
}
