/*
 * Declares the view-model contract for barcode details. initialize and save are its entry points,
 * and the nested Event types name the load and save outcomes it emits through AppViewModel, which
 * the screen state maps to notifications.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class NodeBarcodeDetailsViewModel : AppViewModel<NodeBarcodeDetailsViewModel.Event>() {
    abstract fun initialize()
    abstract fun save(barcode: String)

    sealed class Event : VMEvent {
        sealed class LoadBarcode : Event() {
            data object InProcess : LoadBarcode()
            /**
             * Kept apart from Failed, because the screen state treats it as a completed load with
             * an empty barcode.
             */
            data object NotFound : LoadBarcode()
            data class Loaded(val barcode: NodeBarcode) : LoadBarcode()
            data class Failed(val failure: Failure) : LoadBarcode()
        }

        sealed class Save : Event() {
            data object InProcess : Save()
            data object Saved : Save()
            data class Failed(val failure: Failure) : Save()
        }
    }
}
