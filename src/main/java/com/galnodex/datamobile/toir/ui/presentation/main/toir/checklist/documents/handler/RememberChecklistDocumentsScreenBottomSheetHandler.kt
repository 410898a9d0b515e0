/*
 * Builds the bottom sheet handler for the checklist documents screen once per composition. It
 * wires the handler to the screen state and the caller's coroutine scope, and by default to the
 * resources, sheet state and failure handler taken from composition locals.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreenState

import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberChecklistDocumentsScreenBottomSheetHandler(
    screenState: ChecklistDocumentsScreenState,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    coroutineScope: CoroutineScope,
    handler: FailureHandler = LocalFailureHandler.current
): ChecklistDocumentsScreenBottomSheetHandler {
    // remember has no keys, so the handler keeps the arguments from the first composition; later
    // changes to screenState, the scope or the locals do not reach it.
    return remember {
        ChecklistDocumentsScreenBottomSheetHandler(
            screenState = screenState,
            resourcesProvider = provider,
            bottomSheetState = state,
            coroutineScope = coroutineScope,
            failureHandler = handler
        )
    }
}
