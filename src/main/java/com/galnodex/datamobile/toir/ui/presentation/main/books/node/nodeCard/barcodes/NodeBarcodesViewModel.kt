/*
 * Declares the abstract view model for a node's barcode list. loadData and deleteBarcode are its
 * actions, and their progress, results and failures are reported as Event subclasses grouped into
 * receiving and deleting.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class NodeBarcodesViewModel: AppViewModel<NodeBarcodesViewModel.Event>() {

    sealed class Event: VMEvent {
        sealed class BarcodeReceiving: Event() {
            data class Barcodes(val barcodes: List<NodeBarcode>): BarcodeReceiving()
            data class Failed(val failure: Failure): BarcodeReceiving()
            data object InProcess: BarcodeReceiving()
        }
        sealed class BarcodeDeleting: Event() {
            data class Deleted(val barcode: NodeBarcode): BarcodeDeleting()
            data class Failed(val failure: Failure): BarcodeDeleting()
            /**
             * Carries the barcode, which is passed on as BarcodeDeleteLoading; the receiving
             * InProcess has no data.
             */
            data class InProcess(val barcode: NodeBarcode): BarcodeDeleting()
        }
    }

    abstract fun loadData()

    abstract fun deleteBarcode(barcode: NodeBarcode)
}
