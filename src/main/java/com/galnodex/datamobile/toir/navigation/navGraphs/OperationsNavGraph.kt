package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.ui.presentation.main.operations.OperationsScreen
import com.galnodex.datamobile.toir.ui.presentation.main.operations.scanner.ScannerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreen

/**
 * Scanner opens ScannerScreen. ChooseUnit and ChooseNode are Main routes but are
 * registered here.
 */
fun NavGraphBuilder.operationsGraph() {
    composable(AppDestinations.Main.Operations.route) {
        OperationsScreen()
    }

    composable(AppDestinations.Main.Operations.Scanner.route) {
        ScannerScreen()
    }

    // The screen receives this back stack entry's own SavedStateHandle. Values placed in it live
    // as long as the entry stays on the back stack, not just as long as the screen's composition.
    composable(AppDestinations.Main.Operations.SearchRfid.route) { backStackEntry ->
        SearchRfidScreen(savedState = backStackEntry.savedStateHandle)
    }

    // Unit selection in RFID search mode: no checklist, no group, no filter; the chosen unit goes
    // back to the search screen as a navigation result.
    composable(AppDestinations.Main.ChooseUnit.route) {
        SelectUnitScreen(
            routeDestination = ToirRouteDestination.SEARCH_RFID,
            checklistLogId = null,
            unitGroupId = null,
            isFilterVisible = false,
            isSelectMode = true
        )
    }

    // Node selection in the same mode, with no unit to narrow the list.
    composable(AppDestinations.Main.ChooseNode.route) {
        SelectNodeScreen(
            routeDestination = ToirRouteDestination.SEARCH_RFID,
            checklistLogId = null,
            unitGroupId = null,
            unitId = null,
            isFilterVisible = false,
            isSkipButtonVisible = false,
            isSelectMode = true
        )
    }
}
