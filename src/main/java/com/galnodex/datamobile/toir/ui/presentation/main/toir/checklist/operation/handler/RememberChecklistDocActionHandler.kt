/*
 * Creates one ChecklistDocActionHandler per composition position and reuses it across
 * recompositions. The navigator, settings manager and activity default to the current composition
 * locals, so callers usually pass only the view model, screen state and the two callbacks.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocViewModel

/**
 * remember has no keys, so the handler is built on first composition only. Later changes to any
 * argument, such as a new view model, screen state or callback lambdas, are not seen by the kept
 * handler.
 */
@Composable
fun rememberChecklistDocActionHandler(
    viewModel: ChecklistDocViewModel,
    navigator: Navigator = LocalNavigator.current,
    screenState: ChecklistDocScreenState,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    activity: AppActivity = LocalActivity.current,
    onRequestBottomSheet: (ChecklistDocActionHandler, ChecklistDocScreenEvent.BottomSheet) -> Unit,
    onRequestNotification: (ChecklistDocScreenEvent.Notification) -> Unit
): ChecklistDocActionHandler = remember {
    ChecklistDocActionHandler(
        viewModel = viewModel,
        navigator = navigator,
        screenState = screenState,
        settingsManager = settingsManager,
        activity = activity,
        onRequestBottomSheet = onRequestBottomSheet,
        onRequestNotification = onRequestNotification
    )
}
