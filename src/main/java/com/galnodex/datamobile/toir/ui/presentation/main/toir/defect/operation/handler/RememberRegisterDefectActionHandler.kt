/*
 * Creates a RegisterDefectActionHandler during composition and keeps the same instance across
 * recompositions. The navigator, activity and settings manager default to the current composition
 * locals, and screenState, viewModel and both callbacks must be passed in.
 */
@file:JvmName("RegisterDefectActionHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectViewModel

/**
 * Создаёт и запоминает обработчик событий экрана операции регистрации дефекта.
 * @see RegisterDefectActionHandler
 */
@Composable
fun rememberRegisterDefectActionHandler(
    screenState: RegisterDefectScreenState,
    viewModel: RegisterDefectViewModel,
    navigator: Navigator = LocalNavigator.current,
    activity: AppActivity = LocalActivity.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    onRequestBottomSheet: (
        RegisterDefectActionHandler,
        RegisterDefectScreenEvent.BottomSheet
    ) -> Unit,
    onRequestNotification: (RegisterDefectScreenEvent.Notification) -> Unit
) = remember {
    // remember is called without keys, so the handler holds the screenState, viewModel, callbacks
    // and locals from the first composition. Arguments passed in later recompositions have no
    // effect on it.
    RegisterDefectActionHandler(
        screenState = screenState,
        viewModel = viewModel,
        navigator = navigator,
        activity = activity,
        settingsManager = settingsManager,
        onRequestBottomSheet = onRequestBottomSheet,
        onRequestNotification = onRequestNotification
    )
}
