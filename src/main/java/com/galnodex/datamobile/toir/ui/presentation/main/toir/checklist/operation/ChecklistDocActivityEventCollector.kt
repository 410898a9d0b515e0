/*
 * Routes activity-level events into the checklist document screen. Barcode and NFC data go
 * straight into the screen state. Location results first hide the progress indicator through the
 * action handler. A location error is then shown through the shared location-error helper, with
 * retry and stop callbacks that send start or stop actions back to the same handler. A received
 * location is applied to the open step form.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.toir.handleLocationErrorEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Activity event collector for Checklist document screen
 * */
class ChecklistDocActivityEventCollector(
    private val screenState: ChecklistDocScreenState,
    private val actionHandler: ChecklistDocActionHandler,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ContentBottomSheetState,
    private val resourcesProvider: ResourcesProvider,
) : FlowCollector<ActivityEvent> {

    override suspend fun emit(value: ActivityEvent) {
        // Each event is handled in the caller's coroutine. Any ActivityEvent subtype not listed
        // here falls into the else branch and is dropped without effect.
        when (value) {
            is ActivityEvent.BarcodeScanned -> screenState.updateBarcodeScanned(value.barcodeData)
            is ActivityEvent.NfcRead -> screenState.updateNfcRead(value.nfcData)
            is ActivityEvent.LocationError -> {
                // Progress is hidden before the error helper runs, so the indicator is not left
                // showing alongside the error content in the bottom sheet.
                actionHandler.handle(ChecklistDocScreenAction.HideLocationProgress)

                // Handle location error
                handleLocationErrorEvent(
                    coroutineScope = coroutineScope,
                    bottomSheetState = bottomSheetState,
                    resourcesProvider = resourcesProvider,
                    event = value,
                    onRetryGetLocation = {
                        actionHandler.handle(ChecklistDocScreenAction.StartGettingLocation)
                    },
                    onStopGettingLocation = {
                        actionHandler.handle(ChecklistDocScreenAction.StopGettingLocation)
                    }
                )
            }

            is ActivityEvent.LocationReceived -> {
                // Progress is hidden whether or not a step form is open, so a location that
                // arrives while stepFormData is null is discarded after this.
                actionHandler.handle(ChecklistDocScreenAction.HideLocationProgress)

                // Apply the received location to the current step form, if any
                screenState.stepFormData?.let {
                    // The form data is read when the location arrives and goes into the action
                    // with the location, so the action names the form it updates.
                    actionHandler.handle(ChecklistDocScreenAction.ApplyReceivedLocation(it, value.location))
                }
            }

            else -> Unit
        }
    }
}
