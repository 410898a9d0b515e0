/*
 * Defines the screen-state contract for barcode details. It exposes the barcode being edited, lets
 * the UI change it, and turns view-model events into UI notification events passed to a suspending
 * callback. A composable factory keeps one implementation per composition.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class NodeBarcodeDetailsScreenState : BaseScreenState() {
    abstract val editingBarcode: String

    sealed class NotificationEvent {

        sealed class BarcodeSave : NotificationEvent() {
            data object Loading : BarcodeSave()
            data object Completed : BarcodeSave()
        }

        sealed class LoadBarcode : NotificationEvent() {
            data object Loading : LoadBarcode()
            data object Loaded : LoadBarcode()
        }

        data class Failed(val failure: Failure) : NotificationEvent()
    }

    abstract fun updateBarcode(value: String)

    abstract suspend fun handleEvent(
        event: NodeBarcodeDetailsViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    )
}

@Composable
fun rememberNodeBarcodeDetailsScreenState(barcode: String): NodeBarcodeDetailsScreenState {
    // remember has no key, so barcode is read only on the first composition. If a later
    // recomposition passes a different argument, the old state stays.
    return remember { NodeBarcodeDetailsScreenStateImpl(initialNodeBarcode = barcode) }
}
