/*
 * Collects the events emitted by the view model's event flow and routes each one to the view-model
 * event handler. That handler receives the screen action handler's handle method as its callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.SelectUnitGroupActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnitGroup.handler.SelectUnitGroupViewModelEventHandler
import kotlinx.coroutines.flow.FlowCollector

internal class SelectUnitGroupEventCollector(
    private val viewModelEventHandler: SelectUnitGroupViewModelEventHandler,
    private val actionHandler: SelectUnitGroupActionHandler
) : FlowCollector<SelectUnitGroupViewModel.Event> {
    override suspend fun emit(value: SelectUnitGroupViewModel.Event) {
        // The bound reference actionHandler::handle is passed rather than the handler itself, so
        // the event handler sees only a function to call.
        viewModelEventHandler.handle(value, actionHandler::handle)
    }
}
