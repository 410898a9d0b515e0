/*
 * Collects view-model events from a flow and hands each one to the view-model event handler. With
 * each event it also passes bound references to the action and notification handlers, so that
 * handler can route the event on to either of them.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

internal class RepairListEventCollector(
    private val viewModelEventHandler: RepairListViewModelEventHandler,
    private val actionHandler: RepairListActionHandler,
    private val notificationEventHandler: RepairListScreenNotificationHandler,
) : FlowCollector<RepairListViewModel.Event> {
    override suspend fun emit(value: RepairListViewModel.Event) {
        // The references are bound to the handlers given at construction, so using different
        // handlers needs a new collector.
        viewModelEventHandler.handle(
            value,
            actionHandler::handle,
            notificationEventHandler::handle
        )
    }
}
