/*
 * Creates one ChecklistDocScreenBottomSheetHandler per composition position and keeps it across
 * recompositions. Resources, bottom-sheet state, activity and failure handler default to the
 * current composition locals, while the screen state and coroutine scope must be passed in.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenState
import kotlinx.coroutines.CoroutineScope

/**
 * Because remember has no keys, only the first call's arguments are used. A different coroutine
 * scope or screen state passed on a later recomposition does not reach the kept handler.
 */
@Composable
fun rememberChecklistDocScreenBottomSheetHandler(
    screenState: ChecklistDocScreenState,
    coroutineScope: CoroutineScope,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    activity: AppActivity = LocalActivity.current,
    handler: FailureHandler = LocalFailureHandler.current
): ChecklistDocScreenBottomSheetHandler = remember {
    ChecklistDocScreenBottomSheetHandler(
        screenState = screenState,
        resourcesProvider = provider,
        bottomSheetState = state,
        coroutineScope = coroutineScope,
        activity = activity,
        failureHandler = handler
    )
}
