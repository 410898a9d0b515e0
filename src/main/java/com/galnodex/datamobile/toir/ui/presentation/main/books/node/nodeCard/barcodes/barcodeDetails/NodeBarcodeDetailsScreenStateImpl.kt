/*
 * Holds the edited barcode in Compose state and maps each view-model event to a notification. When
 * a load finishes, it updates the barcode before notifying, so the callback sees the new value.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import androidx.compose.runtime.mutableStateOf
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails.NodeBarcodeDetailsViewModel.Event

class NodeBarcodeDetailsScreenStateImpl(
    initialNodeBarcode: String,
) : NodeBarcodeDetailsScreenState() {
    /**
     * Held as Compose state, so composables that read editingBarcode recompose when a load or
     * updateBarcode changes it.
     */
    private val editingBarcodeState = mutableStateOf(initialNodeBarcode)

    private fun setEditingBarcode(barcode: String) {
        editingBarcodeState.value = barcode
    }

    override val editingBarcode: String
        get() = editingBarcodeState.value

    override fun updateBarcode(value: String) {
        setEditingBarcode(value)
    }

    override suspend fun handleEvent(
        event: NodeBarcodeDetailsViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        when (event) {
            is Event.Save.InProcess -> {
                notificationEvent(NotificationEvent.BarcodeSave.Loading)
            }

            is Event.Save.Saved -> {
                notificationEvent(NotificationEvent.BarcodeSave.Completed)
            }

            is Event.LoadBarcode.Failed -> {
                // Load and save failures both become the same Failed notification, so the receiver
                // cannot tell from the event alone which step failed.
                notificationEvent(NotificationEvent.Failed(event.failure))
            }

            is Event.Save.Failed -> {
                notificationEvent(NotificationEvent.Failed(event.failure))
            }

            is Event.LoadBarcode.Loaded -> {
                // A null barcode value is shown as an empty string.
                setEditingBarcode(event.barcode.value ?: "")
                notificationEvent(NotificationEvent.LoadBarcode.Loaded)
            }

            is Event.LoadBarcode.InProcess -> {
                notificationEvent(NotificationEvent.LoadBarcode.Loading)
            }

            is Event.LoadBarcode.NotFound -> {
                // A missing barcode clears the field and is reported as Loaded, the same
                // notification as a successful load.
                setEditingBarcode("")
                notificationEvent(NotificationEvent.LoadBarcode.Loaded)
            }

            else -> {}
        }
    }
}
