/*
 * Passes each repair view model event to RepairViewModelEventHandler along with two sinks. One
 * sink sends any screen action that the event produces to the action handler, and the other sends
 * notifications to the notification handler. The collector keeps no state of its own.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.RepairActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.RepairScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.RepairViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор событий ремонтной операции
 */
internal class RepairEventCollector(
    private val viewModelEventHandler: RepairViewModelEventHandler,
    private val actionHandler: RepairActionHandler,
    private val notificationEventHandler: RepairScreenNotificationHandler,
) : FlowCollector<RepairViewModel.Event> {
    override suspend fun emit(value: RepairViewModel.Event) {
        viewModelEventHandler.handle(
            value,
            { action -> actionHandler.handle(action) },
            notificationEventHandler::handle
        )
    }
}
