/*
 * Binds a navigation destination to the checklist documents screen.
 */
package com.galnodex.datamobile.toir.navigation.navGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreen

/**
 * Reads nothing from the back-stack entry; the screen is called with no parameters.
 */
internal val ChecklistDocumentsRoute: @Composable (NavBackStackEntry) -> Unit = {
    ChecklistDocumentsScreen()
}
