package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler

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
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenState

import kotlinx.coroutines.CoroutineScope

/**
 * Default arguments read composition locals at the call site, so the sheet state, activity and
 * failure handler come from the nearest providers above this screen.
 */
@Composable
fun rememberRepairScreenBottomSheetHandler(
    screenState: RepairScreenState,
    coroutineScope: CoroutineScope,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    activity: AppActivity = LocalActivity.current,
    handler: FailureHandler = LocalFailureHandler.current,
): RepairScreenBottomSheetHandler {

    // No remember keys, so the handler keeps the first coroutineScope and screenState it receives.
    // A different scope passed on recomposition is never used.
    return remember {
        RepairScreenBottomSheetHandler(
            screenState = screenState,
            state = state,
            coroutineScope = coroutineScope,
            failureHandler = handler,
            activity = activity,
            provider = provider
        )
    }
}
