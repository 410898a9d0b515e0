/*
 * Renders the material selection screen for a repair document named in the navigation arguments.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreen

/**
 * repair_doc_id is required and !! throws if it is missing; the entry's saved-state store is
 * passed on too.
 */
internal val SelectMaterialsRoute: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
    SelectMaterialsScreen(
        backStackEntry.arguments?.getString("repair_doc_id")!!,
        backStackEntry.savedStateHandle
    )
}
