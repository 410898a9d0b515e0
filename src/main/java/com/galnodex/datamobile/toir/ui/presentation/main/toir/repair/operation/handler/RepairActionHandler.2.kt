package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairViewModel

/**
 * Обработчик действий пользователя
 */
@Composable
fun rememberRepairActionHandler(
    screenState: RepairScreenState,
    viewModel: RepairViewModel,
    navigator: Navigator = LocalNavigator.current,
    activity: AppActivity = LocalActivity.current,
    manager: SettingsManager = LocalSettingsManager.current,
    onRequestBottomSheet: (RepairActionHandler, RepairScreenEvent.BottomSheet) -> Unit,
    onRequestNotification: (RepairScreenEvent.Notification) -> Unit
) = remember {
    // Built once because remember has no keys. Later recompositions never pass a new screenState,
    // viewModel, callback lambdas, navigator, activity or settings to the handler. It keeps the
    // first instances it saw until it leaves composition.
    RepairActionHandler(
        screenState = screenState,
        viewModel = viewModel,
        navigator = navigator,
        activity = activity,
        settings = manager,
        onRequestBottomSheet = onRequestBottomSheet,
        onRequestNotification = onRequestNotification
    )
}
