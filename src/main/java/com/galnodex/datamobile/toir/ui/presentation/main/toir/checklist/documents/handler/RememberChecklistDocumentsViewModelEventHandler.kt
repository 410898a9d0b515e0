/*
 * Remembers the handler for ViewModel events on this screen, joining the given screen state with
 * the activity event bus, which by default comes from the composition local.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenState

@Composable
fun rememberChecklistDocumentsViewModelEventHandler(
    screenState: ChecklistDocumentsScreenState,
    bus: ActivityEventBus = LocalActivityEventBus.current
): ChecklistDocumentsViewModelEventHandler {
    // Without keys, a different screenState passed on a later recomposition leaves the first
    // handler in place.
    return remember {
        ChecklistDocumentsViewModelEventHandler(
            screenState = screenState,
            activityEventBus = bus
        )
    }
}
