package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreen

/**
 * "doc_id" and "is_from_repair" are read with `!!`: absent arguments throw NullPointerException.
 * Bundle.getBoolean yields false for a missing "is_from_repair". The repair ids may be null.
 */
internal val ChecklistDocRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    val docId = backStackEntry.arguments?.getString("doc_id")!!
    val isFromRepair = backStackEntry.arguments?.getBoolean("is_from_repair")!!
    val repairUnitId = backStackEntry.arguments?.getString("repair_unit_id")
    val repairNodeId = backStackEntry.arguments?.getString("repair_node_id")
    ChecklistDocScreen(docId, isFromRepair, repairUnitId, repairNodeId)
}
