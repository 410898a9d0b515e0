/*
 * Collects view-model events and hands each one to the view-model event handler together with two
 * callbacks. One routes screen actions to the action handler, and the other routes notification
 * events to the notification handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.SelectUnitActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.SelectUnitScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.handler.SelectUnitViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

internal class SelectUnitViewModelEventCollector(
    private val viewModelEventHandler: SelectUnitViewModelEventHandler,
    private val actionHandler: SelectUnitActionHandler,
    private val notificationEventHandler: SelectUnitScreenNotificationHandler,
) : FlowCollector<SelectUnitViewModel.Event> {
    override suspend fun emit(value: SelectUnitViewModel.Event) {
        viewModelEventHandler.handle(
            event = value,
            onScreenAction = actionHandler::handle,
            onNotificationEvent = notificationEventHandler::handle
        )
    }
}
