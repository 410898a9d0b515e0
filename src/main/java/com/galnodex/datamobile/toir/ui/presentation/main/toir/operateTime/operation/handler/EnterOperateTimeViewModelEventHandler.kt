package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenState

/**
 * With no keys on remember, the handler keeps the first screenState passed in.
 */
@Composable
fun rememberEnterOperateTimeViewModelEventHandler(
    screenState: EnterOperateTimeScreenState,
): EnterOperateTimeViewModelEventHandler = remember {
    EnterOperateTimeViewModelEventHandler(screenState)
}
