/*
 * Creates a SelectUnitActionHandler during composition and keeps that same instance across
 * recompositions. The navigator defaults to the one provided by LocalNavigator.
 */
@file:JvmName("SelectUnitActionHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitViewModel

@Composable
fun rememberSelectUnitActionHandler(
    screenState: SelectUnitScreenState,
    viewModel: SelectUnitViewModel,
    navigator: Navigator = LocalNavigator.current,
    routeDestination: ToirRouteDestination,
    checklistLogId: String?,
    onRequestBottomSheet: (SelectUnitActionHandler, SelectUnitScreenEvent.BottomSheet) -> Unit,
) = remember {
    SelectUnitActionHandler(
        screenState = screenState,
        viewModel = viewModel,
        navigator = navigator,
        routeDestination = routeDestination,
        checklistLogId = checklistLogId,
        onRequestBottomSheet = onRequestBottomSheet
    )
}
