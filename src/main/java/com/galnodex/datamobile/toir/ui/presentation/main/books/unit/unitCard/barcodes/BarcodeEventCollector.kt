/*
 * Lets a flow of UnitBarcodesViewModel.Event be collected directly: each event goes to
 * handleViewModelEvent along with the screen state, resources, notification bus, bottom sheet
 * state and scope fixed at construction.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class BarcodeEventCollector(
    private val screenState: UnitBarcodesScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val notificationBus: NotificationBus,
    private val bottomSheetState: ContentBottomSheetState,
    private val coroutineScope: CoroutineScope
) : FlowCollector<UnitBarcodesViewModel.Event> {
    override suspend fun emit(value: UnitBarcodesViewModel.Event) {
        // Flow collection does not deliver the next event until this call returns, so events are
        // handled one at a time in emission order.
        handleViewModelEvent(
            value,
            screenState,
            resourcesProvider,
            notificationBus,
            bottomSheetState,
            coroutineScope
        )
    }
}
