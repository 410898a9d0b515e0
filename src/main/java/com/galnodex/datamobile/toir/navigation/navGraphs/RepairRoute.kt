/*
 * Renders the repair screen for a navigation destination, forwarding four ids and the entry's
 * saved-state store.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreen

/**
 * Ids are nullable and unchecked; the savedStateHandle passed last is the state store tied to this
 * back-stack entry.
 */
internal val RepairRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    RepairScreen(
        backStackEntry.arguments?.getString("checklist_log_id"),
        backStackEntry.arguments?.getString("unit_id"),
        backStackEntry.arguments?.getString("node_id"),
        backStackEntry.arguments?.getString("operation_id"),
        backStackEntry.savedStateHandle
    )
}
