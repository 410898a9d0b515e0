/*
 * Renders the defect-log chooser for a navigation destination, passing on unit and node ids from
 * the entry's arguments.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogScreen

/**
 * Either id is null when the bundle or that key is absent, and nothing is checked here.
 */
internal val ChooseDefectLogRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    ChooseDefectLogScreen(
        backStackEntry.arguments?.getString("unit_id"),
        backStackEntry.arguments?.getString("node_id")
    )
}
