/*
 * Defines the barcode screen's contract: a lasting ScreenState that is either Loading or Loaded
 * with a barcode list, and one-shot NotificationEvents that handleEvent passes to a
 * caller-supplied callback rather than storing.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class NodeBarcodesScreenState : BaseScreenState() {

    abstract val screenState: ScreenState

    sealed class ScreenState {
        data object Loading : ScreenState()
        data class Loaded(val barcodes: List<NodeBarcode>) : ScreenState()
    }

    sealed class NotificationEvent {
        data class Failed(val failure: Failure) : NotificationEvent()
        data class BarcodeDeleted(val barcode: NodeBarcode): NotificationEvent()
        data class BarcodeDeleteLoading(val barcode: NodeBarcode) : NotificationEvent()
    }

    /**
     * Implementations either replace screenState or call notificationEvent; the callback is
     * suspending, so handleEvent must run in a coroutine.
     */
    abstract suspend fun handleEvent(event: NodeBarcodesViewModel.Event, notificationEvent: suspend (NotificationEvent) -> Unit)

}
