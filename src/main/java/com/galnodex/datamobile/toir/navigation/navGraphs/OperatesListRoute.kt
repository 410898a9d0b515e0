package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreen

/**
 * The list is filtered by the checklist log when "checklist_log_id" is given, else shows all.
 */
internal val OperatesListRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    OperateListScreen(backStackEntry.arguments?.getString("checklist_log_id"))
}
