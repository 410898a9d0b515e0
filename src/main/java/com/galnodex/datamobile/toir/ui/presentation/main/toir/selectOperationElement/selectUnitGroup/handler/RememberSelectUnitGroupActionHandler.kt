package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupViewModel

/**
 * Composable for creating and remembering the SelectUnitGroupActionHandler.
 *
 * @param navigator The navigator used by the handler. Defaults to [LocalNavigator.current].
 * @return A remembered instance of SelectUnitGroupActionHandler.
 */
@Composable
fun rememberSelectUnitGroupActionHandler(
    viewModel: SelectUnitGroupViewModel,
    navigator: Navigator = LocalNavigator.current,
    routeDestination: ToirRouteDestination,
    checklistLogId: String?,
    onRequestBottomSheet: (handler: SelectUnitGroupActionHandler, event: SelectUnitGroupScreenEvent.BottomSheet) -> Unit
): SelectUnitGroupActionHandler = remember { SelectUnitGroupActionHandler(viewModel, navigator, routeDestination, checklistLogId, onRequestBottomSheet) }
