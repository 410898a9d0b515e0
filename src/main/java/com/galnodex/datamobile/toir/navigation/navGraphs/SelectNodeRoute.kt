/*
 * Opens the node selection screen in the books context, limited to the unit id read from the
 * back-stack entry.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreen

object SelectNodeRoute {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val unitId = navBackStackEntry.arguments?.getString("unit_id")!!
        // The arguments are positional: the BOOKS destination, two nulls, the unit id, then three
        // false flags.
        SelectNodeScreen(
            ToirRouteDestination.BOOKS,
            null,
            null,
            unitId,
            false,
            false,
            false,
        )
    }
}
