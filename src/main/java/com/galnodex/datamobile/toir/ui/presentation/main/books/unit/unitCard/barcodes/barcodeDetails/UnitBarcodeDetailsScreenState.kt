/*
 * Defines what the barcode details screen state exposes: an observable edited barcode, a way to
 * change it, and a suspend handler that turns view model events into UI notification events passed
 * to a caller-supplied callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class UnitBarcodeDetailsScreenState : BaseScreenState() {
    abstract val editingBarcode: String

    abstract fun updateBarcode(value: String)

    abstract suspend fun handleEvent(
        event: UnitBarcodeDetailsViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    )

    /**
     * One Failed case carries failures from both loading and saving.
     */
    sealed class NotificationEvent {
        data class Failed(val failure: Failure) : NotificationEvent()

        sealed class BarcodeSave : NotificationEvent() {
            data object Loading : BarcodeSave()
            data object Completed : BarcodeSave()
        }

        sealed class LoadBarcode : NotificationEvent() {
            data object Loading : LoadBarcode()
            data object Loaded : LoadBarcode()
        }
    }
}
