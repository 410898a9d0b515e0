/*
 * Forwards each view-model event to the view-model event handler along with two callbacks. One
 * callback routes screen actions to the action handler and the other routes notification events to
 * the notification handler. The collector keeps no state of its own, and the view-model event
 * handler decides which callback an event triggers.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsViewModelEventHandler

import kotlinx.coroutines.flow.FlowCollector

internal class SelectMaterialsEventCollector(
    private val viewModelEventHandler: SelectMaterialsViewModelEventHandler,
    private val actionHandler: SelectMaterialsActionHandler,
    private val notificationEventHandler: SelectMaterialsScreenNotificationHandler
) : FlowCollector<SelectMaterialsViewModel.Event> {
    override suspend fun emit(value: SelectMaterialsViewModel.Event) {
        viewModelEventHandler.handle(
            event = value,
            onScreenAction = actionHandler::handle,
            onNotificationEvent = notificationEventHandler::handle
        )
    }
}
