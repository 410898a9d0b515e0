/*
 * Builds the unit-group selection screen from a required destination code and an optional
 * checklist log id.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupScreen

/**
 * !! throws if toir_destination is absent or getByCode returns null for it; the checklist log id
 * may be null.
 */
internal val SelectElementUnitGroupRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    val destinationCode = backStackEntry.arguments?.getString("toir_destination")!!
    val destination = ToirRouteDestination.getByCode(destinationCode)!!
    SelectUnitGroupScreen(
        destination,
        backStackEntry.arguments?.getString("checklist_log_id")
    )
}
