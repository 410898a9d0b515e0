/*
 * Creates a RepairListScreenBottomSheetHandler once and keeps it across recompositions. The
 * bottom-sheet state and resources provider default to LocalBottomSheetState and LocalResources,
 * and the caller supplies the screen state and coroutine scope.
 */
@file:JvmName("RepairListScreenBottomSheetHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreenState

import kotlinx.coroutines.CoroutineScope

/**
 * Получение обработчика нижнего меню
 */
@Composable
fun rememberRepairListScreenBottomSheetHandler(
    screenState: RepairListScreenState,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    coroutineScope: CoroutineScope,
): RepairListScreenBottomSheetHandler =
    remember {
        // Because remember is called without keys, the handler is built on the first composition
        // only and keeps that sheet state, provider, screen state and scope even if the arguments
        // change later.
        RepairListScreenBottomSheetHandler(
            bottomSheetState = state,
            resourcesProvider = provider,
            screenState = screenState,
            coroutineScope = coroutineScope
        )
    }
