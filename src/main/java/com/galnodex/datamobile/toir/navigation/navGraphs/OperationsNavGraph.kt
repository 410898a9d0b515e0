package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations

/**
 * Scanner opens TroubleshootingScreen. ChooseUnit and ChooseNode are Main routes but are
 * registered here.
 */
fun NavGraphBuilder.operationsGraph() {
    composable(AppDestinations.Main.Operations.route) {
        OperationsHomeScreen()
    }

    composable(AppDestinations.Main.Operations.Scanner.route) {
        TroubleshootingScreen()
    }

    composable(AppDestinations.Main.Operations.SearchRfid.route) {
        SearchRfidScreen()
    }

    composable(AppDestinations.Main.ChooseUnit.route) {
        ChooseUnitScreen()
    }

    composable(AppDestinations.Main.ChooseNode.route) {
        ChooseNodeScreen()
    }
}
