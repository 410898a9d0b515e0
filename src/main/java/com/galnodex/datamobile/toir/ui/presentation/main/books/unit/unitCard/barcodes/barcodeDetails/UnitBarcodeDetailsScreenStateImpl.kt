/*
 * Holds the edited barcode in Compose snapshot state, so the UI recomposes when it changes, and
 * maps each view model event to a notification. Load results overwrite the edited text, while save
 * events only report progress and leave the text unchanged.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class UnitBarcodeDetailsScreenStateImpl(initialUnitBarcode: String) :
    UnitBarcodeDetailsScreenState() {
    /**
     * The setter is private, so only updateBarcode and handleEvent can change the value.
     */
    override var editingBarcode: String by mutableStateOf(initialUnitBarcode)
        private set

    override fun updateBarcode(value: String) {
        editingBarcode = value
    }

    override suspend fun handleEvent(
        event: UnitBarcodeDetailsViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        when (event) {
            is UnitBarcodeDetailsViewModel.Event.LoadBarcode.Failed -> notificationEvent(
                NotificationEvent.Failed(event.failure)
            )

            is UnitBarcodeDetailsViewModel.Event.LoadBarcode.InProcess -> notificationEvent(
                NotificationEvent.LoadBarcode.Loading
            )

            is UnitBarcodeDetailsViewModel.Event.LoadBarcode.Loaded -> {
                // A loaded barcode with a null value becomes an empty string, so the field is
                // never null.
                editingBarcode = event.barcode.value.orEmpty()
                notificationEvent(
                    NotificationEvent.LoadBarcode.Loaded
                )
            }

            is UnitBarcodeDetailsViewModel.Event.LoadBarcode.NotFound -> {
                // A missing barcode clears the field and is reported as Loaded rather than as a
                // failure, so the UI treats it as an empty result.
                editingBarcode = ""
                notificationEvent(
                    NotificationEvent.LoadBarcode.Loaded
                )
            }

            is UnitBarcodeDetailsViewModel.Event.Save.Failed -> notificationEvent(
                NotificationEvent.Failed(event.failure)
            )

            is UnitBarcodeDetailsViewModel.Event.Save.InProcess -> notificationEvent(
                NotificationEvent.BarcodeSave.Loading
            )

            is UnitBarcodeDetailsViewModel.Event.Save.Saved -> notificationEvent(
                NotificationEvent.BarcodeSave.Completed
            )
        }
    }
}
