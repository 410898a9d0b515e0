/*
 * Collects view-model events and forwards each one to the view-model event handler, together with
 * callbacks into the screen action handler and the notification handler. The collector holds no
 * state of its own and only joins the three handlers for each event.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

/**
 * Event collector for Checklist doc view model events
 */
class ChecklistDocViewModelEventCollector(
    private val viewModelEventHandler: ChecklistDocViewModelEventHandler,
    private val actionHandler: ChecklistDocActionHandler,
    private val notificationEventHandler: ChecklistDocScreenNotificationHandler,
) : FlowCollector<ChecklistDocViewModel.Event> {
    override suspend fun emit(value: ChecklistDocViewModel.Event) {
        // Bound method references let the event handler raise screen actions or notifications
        // without holding those handler classes itself.
        viewModelEventHandler.handle(
            event = value,
            onScreenAction = actionHandler::handle,
            onNotificationEvent = notificationEventHandler::handle
        )
    }
}
