/*
 * Creates a RepairListActionHandler once and keeps it across recompositions. It takes the
 * navigator from LocalNavigator unless one is passed in.
 */
@file:JvmName("RepairListActionHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListViewModel

/**
 * Получение обработчика действий
 */
@Composable
fun rememberRepairListActionHandler(
    viewModel: RepairListViewModel,
    navigator: Navigator = LocalNavigator.current,
    screenState: RepairListScreenState,

    onRequestBottomSheet: (RepairListActionHandler, RepairListScreenEvent.BottomSheet) -> Unit

): RepairListActionHandler = remember {
    // remember has no keys, so this constructor runs only on the first composition; later
    // arguments, such as a new screenState or callback, are ignored and the first instances stay
    // in use.
    RepairListActionHandler(
        viewModel = viewModel,
        navigator = navigator,
        screenState = screenState,
        onRequestBottomSheet = onRequestBottomSheet
    )
}
