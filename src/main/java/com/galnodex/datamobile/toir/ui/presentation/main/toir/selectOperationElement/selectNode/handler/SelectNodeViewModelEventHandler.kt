/*
 * Maps view-model events of the select-node screen to either screen actions or notification
 * events, delivered through two suspend callbacks that the caller supplies. Navigation and
 * multiple-match results become actions. Search and image-export progress, failures and not-found
 * results become notification events. An RFID filter change is written straight into the held
 * screen state, and neither callback is invoked for it. The handler keeps no state beyond the
 * screen state reference, so one instance can serve repeated calls.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeViewModel

class SelectNodeViewModelEventHandler(
    private val screenState: SelectNodeScreenState
) {
    /**
     * Each event leads to at most one callback call, which is awaited before handle returns.
     */
    suspend fun handle(
        event: SelectNodeViewModel.Event,
        onScreenAction: suspend (SelectNodeScreenAction) -> Unit,
        onNotificationEvent: suspend (SelectNodeScreenEvent.Notification) -> Unit,
    ) {
        when (event) {
            is SelectNodeViewModel.Event.ToirElementFilterChanged -> {
                val action = SelectNodeScreenAction.NavigateToFilterScreen(event.filter)
                onScreenAction(action)
            }

            is SelectNodeViewModel.Event.NodeSelected -> {
                // Both ids are forwarded unchanged, so the next screen receives the node together
                // with its unit.
                val action = SelectNodeScreenAction.NavigateToNextScreen(
                    nodeId = event.nodeId,
                    unitId = event.unitId
                )
                onScreenAction(action)
            }

            is SelectNodeViewModel.Event.SearchNodes.FoundMultiple -> {
                val action = SelectNodeScreenAction.ShowSelectNode(event.nodes)
                onScreenAction(action)
            }

            // InProcess and Finished are matched by equality without is, because they are single
            // objects with no payload.
            SelectNodeViewModel.Event.SearchNodes.InProcess -> {
                onNotificationEvent(SelectNodeScreenEvent.Notification.SearchNodes.InProcess)
            }

            is SelectNodeViewModel.Event.SearchNodes.Failed -> {
                onNotificationEvent(SelectNodeScreenEvent.Notification.SearchNodes.Failed(event.failure))
            }

            SelectNodeViewModel.Event.SearchNodes.Finished -> {
                onNotificationEvent(SelectNodeScreenEvent.Notification.SearchNodes.Finished)
            }

            is SelectNodeViewModel.Event.SearchNodes.NotFoundByBarcode -> {
                // Only the scanned value is carried over; for example, a barcodeValue of 123
                // becomes the barcode field of the notification.
                val notificationEvent = SelectNodeScreenEvent.Notification
                    .SearchNodes.NotFoundByBarcode(event.barcodeValue)
                onNotificationEvent(notificationEvent)
            }

            is SelectNodeViewModel.Event.SearchNodes.NotFoundByNfc -> {
                val notificationEvent = SelectNodeScreenEvent.Notification
                    .SearchNodes.NotFoundByBarcode(event.nfcValue)
                onNotificationEvent(notificationEvent)
            }

            is SelectNodeViewModel.Event.SearchNodes.NotFoundByRfid -> {
                val notificationEvent = SelectNodeScreenEvent.Notification
                    .SearchNodes.NotFoundByRfid(event.rfidValue)
                onNotificationEvent(notificationEvent)
            }

            is SelectNodeViewModel.Event.RfidFilterChanged -> {
                // This is the only branch that touches screenState, and it emits no action or
                // notification.
                screenState.updateSelectedRfidFilter(event.rfidFilter)
            }

            is SelectNodeViewModel.Event.ImageExport -> handleImageExportEvent(event, onNotificationEvent)
        }
    }

    /**
     * Converts each export stage one-to-one into its notification counterpart and passes the
     * failure through for Failed.
     */
    private suspend fun handleImageExportEvent(event: SelectNodeViewModel.Event.ImageExport, onNotificationEvent: suspend (SelectNodeScreenEvent.Notification) -> Unit) {
        when (event) {
            SelectNodeViewModel.Event.ImageExport.InProcess -> onNotificationEvent(SelectNodeScreenEvent.Notification.ImageExport.InProcess)
            is SelectNodeViewModel.Event.ImageExport.Failed -> onNotificationEvent(SelectNodeScreenEvent.Notification.ImageExport.Failed(event.failure))
            SelectNodeViewModel.Event.ImageExport.Finished -> onNotificationEvent(SelectNodeScreenEvent.Notification.ImageExport.Finished)
        }
    }
}
