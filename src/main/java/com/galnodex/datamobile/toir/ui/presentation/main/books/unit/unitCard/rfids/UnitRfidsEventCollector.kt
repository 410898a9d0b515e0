/*
 * Collects the unit RFIDs view model's events and passes each one to the screen state's
 * handleEvent. Along with the event it supplies a lambda that routes an event to
 * handleNotificationEvent, together with the resources, notification bus and bottom sheet state
 * stored here.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Event collector for the unit RFIDs screen.
 */
internal class UnitRfidsEventCollector(
    private val screenState: UnitRfidsScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val notificationManager: NotificationBus,
    private val bottomSheetState: ContentBottomSheetState,
) : FlowCollector<UnitRfidsViewModel.Event> {
    /**
     * Handling the screen's own events.
     *
     * @param value Event [UnitRfidsViewModel.Event].
     */
    override suspend fun emit(value: UnitRfidsViewModel.Event) {
        // Which events reach handleNotificationEvent, and when, is decided inside handleEvent,
        // since only it calls the lambda.
        screenState.handleEvent(value) { event ->
            handleNotificationEvent(
                resourcesProvider,
                event,
                notificationManager,
                bottomSheetState,
            )
        }
    }
}
