/*
 * Collects view model events for the barcode details screen and passes each one to the screen
 * state's handleEvent.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.navigation.Navigator
import kotlinx.coroutines.flow.FlowCollector

class UnitBarcodeDetailsEventCollector(
    private val screenState: UnitBarcodeDetailsScreenState,
    private val navigator: Navigator,
    private val notificationManager: NotificationBus,
    private val resourcesProvider: ResourcesProvider,
) : FlowCollector<UnitBarcodeDetailsViewModel.Event> {
    override suspend fun emit(event: UnitBarcodeDetailsViewModel.Event) {
        // The lambda forwards an event to handleNotificationEvent together with the navigator,
        // notification bus and resources provider; handleEvent decides when it is called.
        screenState.handleEvent(event = event) {
            handleNotificationEvent(
                it,
                navigator,
                notificationManager,
                resourcesProvider
            )
        }
    }
}
