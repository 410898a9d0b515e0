package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreen

/**
 * Throws if the arguments are null or "toir_destination" has no getByCode match. Missing boolean
 * keys read as false, because Bundle.getBoolean defaults to false. Checklist, group and unit ids
 * stay nullable, and the final argument is always false.
 */
internal val SelectElementNodeRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    val checklistLogId = backStackEntry.arguments?.getString("toir_destination")!!
    val selectNodeAttr = backStackEntry.arguments?.getString("checklist_log_id")
    val destination = ToirRouteDestination.getByCode(checklistLogId)!!
    val selectNodeAttr2 = backStackEntry.arguments?.getString("group_id")
    val selectNodeAttr3 = backStackEntry.arguments?.getString("unit_id")
    val isFilterVisible = backStackEntry.arguments?.getBoolean("is_filter_visible")!!
    val isSkipButtonVisible = backStackEntry.arguments?.getBoolean("is_skip_button_visible")!!
    SelectNodeScreen(
        destination,
        selectNodeAttr,
        selectNodeAttr2,
        selectNodeAttr3,
        isFilterVisible,
        isSkipButtonVisible,
        false
    )
}
