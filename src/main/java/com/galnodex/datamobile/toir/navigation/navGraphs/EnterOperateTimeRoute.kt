/*
 * Renders the operate-time entry screen for a navigation destination, forwarding four string ids
 * read from the back-stack arguments.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreen

/**
 * Ids go in the order checklist log, unit, node, operation; each is null if the bundle or key is
 * missing, and nothing here throws.
 */
internal val EnterOperateTimeRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    EnterOperateTimeScreen(
        backStackEntry.arguments?.getString("checklist_log_id"),
        backStackEntry.arguments?.getString("unit_id"),
        backStackEntry.arguments?.getString("node_id"),
        backStackEntry.arguments?.getString("operation_id")
    )
}
