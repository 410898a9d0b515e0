/*
 * Builds the unit-selection screen from a destination code, optional checklist log and group ids,
 * and a filter flag.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreen

/**
 * !! throws if toir_destination is absent or getByCode yields null. A missing is_filter_visible
 * reads as false, so its !! fails only on a null bundle. The last argument is always false.
 */
internal val SelectElementUnitRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    val destinationCode = backStackEntry.arguments?.getString("toir_destination")!!
    val destination = ToirRouteDestination.getByCode(destinationCode)!!
    val checklistLogId = backStackEntry.arguments?.getString("checklist_log_id")
    val groupId = backStackEntry.arguments?.getString("group_id")
    val isFilterVisible = backStackEntry.arguments?.getBoolean("is_filter_visible")!!
    SelectUnitScreen(
        destination,
        checklistLogId,
        groupId,
        isFilterVisible,
        false
    )
}
