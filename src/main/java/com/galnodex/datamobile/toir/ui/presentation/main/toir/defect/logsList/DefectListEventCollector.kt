/*
 * Turns a flow of ViewModel events into screen reactions. The screen collects the flow with this
 * collector, and each event is routed through the ViewModel event handler to either the action
 * handler or the notification handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.handler.DefectListViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

/** Передаёт события ViewModel обработчику, который раздаёт их на действия и уведомления экрана */
internal class DefectListEventCollector(
    private val viewModelEventHandler: DefectListViewModelEventHandler,
    private val actionHandler: DefectListActionHandler,
    private val notificationEventHandler: DefectListScreenNotificationHandler
) : FlowCollector<DefectListViewModel.Event> {
    /**
     * Each emitted event goes to viewModelEventHandler with bound references to the action and
     * notification handlers as its two possible destinations. Emit returns whatever that call
     * returns.
     */
    override suspend fun emit(event: DefectListViewModel.Event) =
        viewModelEventHandler.handle(event, actionHandler::handle, notificationEventHandler::handle)
}
