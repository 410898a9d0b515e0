/*
 * Creates an EnterOperateTimeActionHandler for a composable and keeps the same instance across
 * recompositions. The navigator, activity and settings manager come from composition locals unless
 * the caller passes them.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel

/**
 * remember is called without keys, so the handler is built once when this call enters the
 * composition. Later recompositions that pass a different screenState object, view model or
 * callback lambdas do not reach the kept handler. It keeps using the values captured the first
 * time.
 */
@Composable
fun rememberEnterOperateTimeActionHandler(
    screenState: EnterOperateTimeScreenState,
    viewModel: EnterOperateTimeViewModel,
    navigator: Navigator = LocalNavigator.current,
    activity: AppActivity = LocalActivity.current,
    manager: SettingsManager = LocalSettingsManager.current,
    onRequestBottomSheet: EnterOperateTimeActionHandler.(bottomSheet: EnterOperateTimeScreenEvent.BottomSheet) -> Unit,
    onRequestNotification: (notification: EnterOperateTimeScreenEvent.Notification) -> Unit
): EnterOperateTimeActionHandler = remember {
    EnterOperateTimeActionHandler(
        screenState = screenState,
        viewModel = viewModel,
        navigator = navigator,
        activity = activity,
        settingsManager = manager,
        onRequestBottomSheet = onRequestBottomSheet,
        onRequestNotification = onRequestNotification
    )
}
