package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.theme.localActivity
import com.galnodex.datamobile.toir.theme.localBottomSheetState
import com.galnodex.datamobile.toir.theme.localFailureHandler
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenState
import kotlinx.coroutines.CoroutineScope

/**
 * remember has no keys, so the handler is built once and kept across recompositions. Later
 * screenState, coroutineScope or changed bottom sheet, activity, resources or failure handler
 * values are ignored. The defaults are read where this is called.
 */
@Composable
fun rememberRegisterDefectScreenBottomSheetHandler(
    screenState: RegisterDefectScreenState,
    coroutineScope: CoroutineScope,
    provider: ResourcesProvider = localResources.current,
    state: AppBottomSheetState = localBottomSheetState.current,
    activity: AppActivity = localActivity.current,
    handler: FailureHandler = localFailureHandler.current,
) = remember {
    RegisterDefectScreenBottomSheetHandler(
        screenState = screenState,
        provider = provider,
        state = state,
        activity = activity,
        handler = handler,
        coroutineScope = coroutineScope,
    )
}
