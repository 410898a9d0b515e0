/*
 * Forwards each view-model event to the screen state and passes a callback that sends notification
 * events to handleNotificationEvent, together with the navigator, notification bus and resources
 * provider held here.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.navigation.Navigator

import kotlinx.coroutines.flow.FlowCollector

/** Колектор подій для [NodeBarcodeDetailsViewModel]. Делегує стану екрана, сповіщення обробляє [handleNotificationEvent]. */
internal class NodeBarcodeDetailsEventCollector(
    private val screenState: NodeBarcodeDetailsScreenState,
    private val navigator: Navigator,
    private val notificationManager: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) : FlowCollector<NodeBarcodeDetailsViewModel.Event> {

    override suspend fun emit(value: NodeBarcodeDetailsViewModel.Event) {
        // The callback is a lambda, so handleNotificationEvent runs only if and when handleEvent
        // invokes it.
        screenState.handleEvent(
            event = value,
            notificationEvent = { handleNotificationEvent(it, navigator, notificationManager, resourcesProvider) },
        )
    }
}
