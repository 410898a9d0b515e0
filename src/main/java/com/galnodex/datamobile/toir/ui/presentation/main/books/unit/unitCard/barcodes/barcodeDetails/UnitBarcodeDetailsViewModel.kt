/*
 * Declares the view model contract for loading and saving one unit barcode. Progress and outcomes
 * are emitted as Event values, which the screen state's handleEvent maps to notifications.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class UnitBarcodeDetailsViewModel : AppViewModel<UnitBarcodeDetailsViewModel.Event>() {

    abstract fun initialize()

    /**
     * Takes the edited text; results arrive as Save events.
     */
    abstract fun save(barcode: String)

    sealed class Event: VMEvent {
        sealed class LoadBarcode : Event() {
            data object InProcess : LoadBarcode()
            data class Loaded(val barcode: UnitBarcode) : LoadBarcode()
            /**
             * NotFound carries no data; the screen state clears the edited barcode when it
             * arrives.
             */
            data object NotFound : LoadBarcode()
            data class Failed(val failure: Failure) : LoadBarcode()
        }

        sealed class Save : Event() {
            data object InProcess : Save()
            data object Saved : Save()
            data class Failed(val failure: Failure) : Save()
        }
    }
}
