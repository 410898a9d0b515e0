/*
 * Builds an OperateListActionHandler inside composition and keeps the same instance across
 * recompositions; the JvmName annotation sets the JVM class name for this file's top-level
 * function.
 */
@file:JvmName("OperateListActionHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel

/**
 * The navigator defaults to LocalNavigator.current, read from the composition at the call site.
 */
@Composable
fun rememberOperateListActionHandler(
    viewModel: OperateListViewModel,
    screenState: OperateListScreenState,
    navigator: Navigator = LocalNavigator.current,
    onRequestBottomSheet: (
        OperateListActionHandler, OperateListScreenEvent.BottomSheet
    ) -> Unit
) = remember {
    // remember has no keys, so only the first composition's arguments are used; later viewModel,
    // screenState, navigator or callback values do not rebuild the handler.
    OperateListActionHandler(
        viewModel, navigator, screenState, onRequestBottomSheet
    )
}
