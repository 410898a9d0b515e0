/*
 * Shows the unit RFIDs screen for the unit id taken from the back-stack entry.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids.UnitRfidsScreen

object UnitRfidsRoute {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Throws on a missing unit_id or a null arguments bundle.
        val unitId = navBackStackEntry.arguments?.getString("unit_id")!!
        UnitRfidsScreen(unitId = unitId)
    }
}
