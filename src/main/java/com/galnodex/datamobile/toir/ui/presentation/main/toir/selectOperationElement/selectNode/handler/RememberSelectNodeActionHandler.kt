/*
 * Builds the node selection screen's action handler inside a composable and keeps one instance
 * across recompositions. Every argument goes straight into the SelectNodeActionHandler
 * constructor, and the navigator defaults to the one provided by LocalNavigator at the call site.
 */
@file:JvmName("SelectNodeActionHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeViewModel

/**
 * Composable функция для создания и сохранения экземпляра обработчика [SelectNodeActionHandler]
 * для использования в Composable-контексте.
 */
@Composable
fun rememberSelectNodeActionHandler(
    viewModel: SelectNodeViewModel,
    navigator: Navigator = LocalNavigator.current,
    routeDestination: ToirRouteDestination,
    checklistLogId: String?,
    unitGroupId: String?,
    unitId: String?,
    isFilterVisible: Boolean,
    isSelectMode: Boolean,
    onRequestBottomSheet: (SelectNodeActionHandler, SelectNodeScreenEvent.BottomSheet) -> Unit
): SelectNodeActionHandler {
    // remember is called without keys, so the handler is built on the first composition only. If
    // viewModel, navigator, the ids, the flags or the callback change on a later recomposition,
    // the existing handler keeps the values it was first given.
    return remember {
        SelectNodeActionHandler(
            viewModel = viewModel,
            navigator = navigator,
            routeDestination = routeDestination,
            checklistLogId = checklistLogId,
            unitGroupId = unitGroupId,
            unitId = unitId,
            isFilterVisible = isFilterVisible,
            isSelectMode = isSelectMode,
            onRequestBottomSheet = onRequestBottomSheet
        )
    }
}
