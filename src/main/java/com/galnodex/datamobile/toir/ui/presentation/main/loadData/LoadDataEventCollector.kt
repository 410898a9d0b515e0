/*
 * Receives each view-model event from a flow and passes it to the view-model event handler with
 * two callbacks, one forwarding actions to the action handler and one forwarding notifications to
 * the notification handler; which callbacks fire is left to that handler.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.LoadDataActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.LoadDataScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.loadData.handler.LoadDataViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

class LoadDataEventCollector(
    private val viewModelEventHandler: LoadDataViewModelEventHandler,
    private val actionHandler: LoadDataActionHandler,
    private val notificationEventHandler: LoadDataScreenNotificationHandler,
) : FlowCollector<LoadDataViewModel.Event> {

    override suspend fun emit(value: LoadDataViewModel.Event) {
        viewModelEventHandler.handle(
            value,
            { actionHandler.handle(it) },
            { notificationEventHandler.handle(it) }
        )
    }
}
