/*
 * Renders the material book screen with the select-mode flag carried by the back-stack entry.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.books.material.MaterialBookScreen

object MaterialBookRoute {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // A missing key reads as false, so only a null arguments bundle makes this throw.
        val isSelectMode = navBackStackEntry.arguments?.getBoolean("is_select_mode")!!
        MaterialBookScreen(isSelectMode = isSelectMode)
    }
}
