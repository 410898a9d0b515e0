/*
 * Translates view model events into screen notifications and screen actions. Both outputs are
 * passed in as suspend callbacks, so the handler holds no state of its own. Barcode scan progress
 * becomes notification events, a found defect becomes a SelectDefectLog action, and a failure is
 * forwarded as a Failed notification, while other events are dropped.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.handler

import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogScreenEvent.Notification
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogViewModel.Event

internal class ChooseDefectLogViewModelEventHandler {

    suspend fun handle(
        event: Event,
        onScreenAction: suspend (ChooseDefectLogScreenAction) -> Unit,
        onNotificationEvent: suspend (Notification) -> Unit,
    ) {
        when (event) {
            is Event.ScanBarcode -> run {
                // The notification callback runs before the action callback. For DefectFound it
                // emits nothing, so a found defect yields only SelectDefectLog(defect).
                handleBarcodeScannedEvent(onNotificationEvent, event)
                if (event is Event.ScanBarcode.DefectFound) {
                    onScreenAction(ChooseDefectLogScreenAction.SelectDefectLog(event.defect))
                }
            }

            is Event.Failed -> {
                onNotificationEvent(Notification.Failed(event.failure))
            }

            else -> Unit
        }
    }

    /**
     * Handles Finished, InProcess and DefectNotFound, and reports InProcess as the Loading
     * notification.
     */
    private suspend fun handleBarcodeScannedEvent(
        onNotificationEvent: suspend (Notification) -> Unit,
        event: Event.ScanBarcode,
    ) {
        when (event) {
            is Event.ScanBarcode.Finished -> {
                onNotificationEvent(Notification.ScanBarcode.Finished)
            }

            is Event.ScanBarcode.InProcess -> {
                onNotificationEvent(Notification.ScanBarcode.Loading)
            }

            is Event.ScanBarcode.DefectNotFound -> {
                onNotificationEvent(Notification.ScanBarcode.DefectNotFound)
            }

            else -> Unit
        }
    }
}
