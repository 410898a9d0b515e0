package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreen

/**
 * The list is filtered by the checklist log when "checklist_log_id" is given, else shows all.
 */
internal val DefectsListRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    DefectListScreen(backStackEntry.arguments?.getString("checklist_log_id"))
}
