/*
 * Receives view-model events from a flow and passes each one to the view-model event handler,
 * supplying the handle functions of the action and notification handlers as callbacks.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

internal class OperateListEventCollector(
    private val viewModelEventHandler: OperateListViewModelEventHandler,
    private val actionHandler: OperateListActionHandler,
    private val notificationEventHandler: OperateListScreenNotificationHandler
) : FlowCollector<OperateListViewModel.Event> {

    /**
     * Each event is handled in turn, and the collector takes the next event only after this call
     * returns.
     */
    override suspend fun emit(value: OperateListViewModel.Event) =
        viewModelEventHandler.handle(value, actionHandler::handle, notificationEventHandler::handle)

}
