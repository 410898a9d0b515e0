/*
 * Collects the RFID view model's events and passes each one, with a lambda, to the screen state's
 * handleEvent. The lambda sends the event to handleNotificationEvent, together with the resources,
 * notification bus and bottom sheet state held here, so notification and sheet handling live
 * outside the view model.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationEventCollector(
    private val screenState: NodeRfidsScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val notificationManager: NotificationBus,
    private val bottomSheetState: ContentBottomSheetState
) : FlowCollector<NodeRfidsViewModel.Event> {
    override suspend fun emit(value: NodeRfidsViewModel.Event) {
        screenState.handleEvent(value) { event ->
            handleNotificationEvent(
                resourcesProvider,
                event,
                notificationManager,
                bottomSheetState
            )
        }
    }
}
