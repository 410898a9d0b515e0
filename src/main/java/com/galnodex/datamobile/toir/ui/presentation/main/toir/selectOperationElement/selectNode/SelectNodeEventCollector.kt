/*
 * Acts as the collector for a flow of view-model events from the select-node screen. It hands each
 * event to the view-model event handler with two callbacks. One sends a screen action to the
 * action handler. The other passes a notification to the notification handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.SelectNodeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.SelectNodeScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler.SelectNodeViewModelEventHandler
import kotlinx.coroutines.flow.FlowCollector

internal class SelectNodeEventCollector<T>(
    private val viewModelEventHandler: SelectNodeViewModelEventHandler,
    private val actionHandler: SelectNodeActionHandler,
    private val notificationEventHandler: SelectNodeScreenNotificationHandler,
) : FlowCollector<SelectNodeViewModel.Event> {
    override suspend fun emit(value: SelectNodeViewModel.Event) {
        // emit returns only when this handle call returns, so the flow waits on the handling of
        // each event before it can deliver the next.
        viewModelEventHandler.handle(
            value,
            { action -> emitAction(actionHandler, action) },
            { notification -> notificationEventHandler.handle(notification) },
        )
    }

    private suspend fun emitAction(handler: SelectNodeActionHandler, action: SelectNodeScreenAction) {
        handler.handle(action)
    }
}
