package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler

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
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenState
import kotlinx.coroutines.CoroutineScope

/**
 * remember has no keys, so the handler is built once. Later values of screenState, coroutineScope
 * or the composition locals never reach it.
 */
@Composable
fun rememberEnterOperateTimeScreenBottomSheetHandler(
    screenState: EnterOperateTimeScreenState,
    coroutineScope: CoroutineScope,
    provider: ResourcesProvider = localResources.current,
    state: AppBottomSheetState = localBottomSheetState.current,
    activity: AppActivity = localActivity.current,
    handler: FailureHandler = localFailureHandler.current,
): EnterOperateTimeScreenBottomSheetHandler = remember {
    // The scope goes fourth here, after state, not in this function's parameter order.
    EnterOperateTimeScreenBottomSheetHandler(
        screenState, provider, state, coroutineScope, activity, handler
    )
}
