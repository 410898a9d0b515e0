/*
 * Turns location events from the activity bus into repair screen actions. Both an error and a
 * received location first hide the location progress. An error then goes to
 * handleLocationErrorEvent with retry and stop callbacks, while a received location is applied to
 * the operation. Every other event kind falls through to the else branch and does nothing.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.handleLocationErrorEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.RepairActionHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор событий местоположения текущей ремонтной операции
 */
internal class LocationEventCollector(
    private val actionHandler: RepairActionHandler,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ContentBottomSheetState,
    private val resourcesProvider: ResourcesProvider,
) : FlowCollector<ActivityEvent> {

    override suspend fun emit(value: ActivityEvent) {
        when (value) {
            is ActivityEvent.LocationError -> {
                // The progress is hidden before the error handling begins, so the error is handled
                // with no progress still shown.
                actionHandler.handle(RepairScreenAction.HideLocationProgress)
                // The first lambda starts getting the location again and the second stops it; when
                // either one runs is decided inside handleLocationErrorEvent.
                handleLocationErrorEvent(
                    coroutineScope,
                    bottomSheetState,
                    resourcesProvider,
                    value,
                    {
                        actionHandler.handle(RepairScreenAction.StartGettingLocation)
                    },
                    {
                        actionHandler.handle(RepairScreenAction.StopGettingLocation)
                    }
                )
            }

            is ActivityEvent.LocationReceived -> {
                actionHandler.handle(RepairScreenAction.HideLocationProgress)
                // Only the location carried by the event is passed on, as the payload of
                // ApplyReceivedLocation.
                actionHandler.handle(RepairScreenAction.ApplyReceivedLocation(value.location))
            }

            else -> Unit
        }
    }

}
