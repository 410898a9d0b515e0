package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.SelectUnitGroupViewModel

/**
 * Handles events originating from the [SelectUnitGroupViewModel].
 *
 * This class is responsible for interpreting various [SelectUnitGroupViewModel.Event] types
 * and translating them into corresponding [SelectUnitGroupScreenAction] instances
 * that can be processed by the UI layer.
 */
class SelectUnitGroupViewModelEventHandler {
    suspend fun handle(
        event: SelectUnitGroupViewModel.Event,
        onScreenAction: suspend (action: SelectUnitGroupScreenAction) -> Unit
    ) {
        // A filter change becomes navigation to that filter's screen, not a refilter of this list.
        // A selected group always opens the next screen with isFilterVisible false. Other events
        // are dropped.
        when (event) {
            is SelectUnitGroupViewModel.Event.FilterChanged -> { onScreenAction(SelectUnitGroupScreenAction.NavigateFilterScreen(event.filter)) }
            is SelectUnitGroupViewModel.Event.UnitGroupSelected -> { onScreenAction(SelectUnitGroupScreenAction.NavigateNext(unitGroupId = event.unitGroupId, isFilterVisible = false)) }
            else -> {}
        }
    }
}
