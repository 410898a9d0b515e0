/*
 * Creates an OperateListScreenBottomSheetHandler once per composition from the screen state, a
 * coroutine scope, and a resource provider and sheet state taken from composition locals by
 * default.
 */
@file:JvmName("OperateListScreenBottomSheetHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenState

import kotlinx.coroutines.CoroutineScope

/**
 * provider and state default to the current LocalResources and LocalBottomSheetState values at the
 * call site.
 */
@Composable
fun rememberOperateListScreenBottomSheetHandler(
    screenState: OperateListScreenState,
    coroutineScope: CoroutineScope,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current
) = remember {
    // With no remember keys, the handler keeps the first screenState, scope, provider and state it
    // receives.
    OperateListScreenBottomSheetHandler(
        screenState, provider, state, coroutineScope
    )
}
