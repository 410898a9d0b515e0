/*
 * Loads the barcodes of the node given by nodeId and deletes single barcodes, calling each use
 * case inside withIo from a launchOnMain block and reporting every stage as an event. Each action
 * first sends its InProcess event, then exactly one of Failed or the success event. A successful
 * delete then triggers a fresh load.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteNodeBarcodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeBarcodesUseCase

class NodeBarcodesViewModelImpl(
    private val nodeId: String,
    private val getNodeBarcodesUseCase: GetNodeBarcodesUseCase,
    private val deleteNodeBarcodeUseCase: DeleteNodeBarcodeUseCase
) : NodeBarcodesViewModel() {
    override fun loadData() {
        launchOnMain {
            sendEvent(NodeBarcodesViewModel.Event.BarcodeReceiving.InProcess)
            val result = withIo {
                getNodeBarcodesUseCase.run(GetNodeBarcodesUseCase.Params(nodeId))
            }

            // An Either is either Left or Right, so only one of these two checks sends an event.
            if (result is Either.Left) {
                sendEvent(NodeBarcodesViewModel.Event.BarcodeReceiving.Failed(result.a))
            }

            if (result is Either.Right) {
                sendEvent(NodeBarcodesViewModel.Event.BarcodeReceiving.Barcodes(result.b))
            }
        }
    }

    override fun deleteBarcode(barcode: NodeBarcode) {
        launchOnMain {
            sendEvent(NodeBarcodesViewModel.Event.BarcodeDeleting.InProcess(barcode))
            val result = withIo {
                deleteNodeBarcodeUseCase.run(DeleteNodeBarcodeUseCase.Params(barcode))
            }

            if (result is Either.Left) {
                sendEvent(NodeBarcodesViewModel.Event.BarcodeDeleting.Failed(result.a))
            }

            if (result is Either.Right) {
                sendEvent(NodeBarcodesViewModel.Event.BarcodeDeleting.Deleted(barcode))
                // Reloading after Deleted makes the UI receive a new InProcess event followed by
                // Barcodes or Failed for the same node.
                loadData()
            }
        }
    }
}
