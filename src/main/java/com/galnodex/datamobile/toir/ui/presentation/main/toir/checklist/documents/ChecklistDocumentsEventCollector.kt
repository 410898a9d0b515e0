/*
 * Bridges the view model's event flow to the screen: each emitted event goes to the view-model
 * event handler along with two callbacks, one dispatching to the action handler and one to the
 * notification handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.ChecklistDocumentsActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.ChecklistDocumentsScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.handler.ChecklistDocumentsViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

internal class ChecklistDocumentsEventCollector<T>(
    private val viewModelEventHandler: ChecklistDocumentsViewModelEventHandler,
    private val actionHandler: ChecklistDocumentsActionHandler,
    private val notificationEventHandler: ChecklistDocumentsScreenNotificationHandler
) : FlowCollector<ChecklistDocumentsViewModel.Event> {
    override suspend fun emit(value: ChecklistDocumentsViewModel.Event) {
        // Method references are passed instead of the handlers, so the event handler picks per
        // event which path to call.
        viewModelEventHandler.handle(value, actionHandler::handle, notificationEventHandler::handle)
    }
}
