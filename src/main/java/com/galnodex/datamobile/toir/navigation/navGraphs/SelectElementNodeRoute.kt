/*
 * Builds the node-selection screen from navigation arguments by resolving a destination code to a
 * ToirRouteDestination, passing three optional ids and reading two visibility flags.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreen

/**
 * toir_destination must be present and getByCode must give a non-null result, or !! throws. A
 * missing flag key reads as false, so those !! throw only when the bundle is null. The last
 * argument is fixed at false.
 */
internal val SelectElementNodeRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    val destinationCode = backStackEntry.arguments?.getString("toir_destination")!!
    val checklistLogId = backStackEntry.arguments?.getString("checklist_log_id")
    val destination = ToirRouteDestination.getByCode(destinationCode)!!
    val groupId = backStackEntry.arguments?.getString("group_id")
    val unitId = backStackEntry.arguments?.getString("unit_id")
    val isFilterVisible = backStackEntry.arguments?.getBoolean("is_filter_visible")!!
    val isSkipButtonVisible = backStackEntry.arguments?.getBoolean("is_skip_button_visible")!!
    SelectNodeScreen(
        destination,
        checklistLogId,
        groupId,
        unitId,
        isFilterVisible,
        isSkipButtonVisible,
        false
    )
}
