/*
 * Backs the node barcode form: in update mode initialize fetches the node's barcodes on the IO
 * dispatcher and reports progress, failure, the barcode matching barcodeValue, or not-found as
 * events; save writes the edited value and reports progress the same way. initialBarcode is shared
 * state: a match replaces it, so a later save keeps that barcode's other fields and swaps only the
 * value, while create mode, or a save before loading ends, uses the blank barcode for nodeId.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeBarcodesUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveNodeBarcodeUseCase

class NodeBarcodeDetailsViewModelImpl(
    private val nodeId: String,
    private val operation: TypeOpenBarcodeForm,
    private val barcodeValue: String,
    private val getNodeBarcodesUseCase: GetNodeBarcodesUseCase,
    private val saveNodeBarcodeUseCase: SaveNodeBarcodeUseCase,
) : NodeBarcodeDetailsViewModel() {

    /**
     * Blank starting barcode; save always replaces its empty value.
     */
    private var initialBarcode: NodeBarcode = NodeBarcode(
        nodeId = nodeId,
        value = ""
    )

    override fun initialize() {
        // Only an existing barcode is loaded; a new one starts from the empty initial barcode
        if (operation == TypeOpenBarcodeForm.UPDATE_BC) {
            launchOnMain {
                sendEvent(NodeBarcodeDetailsViewModel.Event.LoadBarcode.InProcess)
                withIo {
                    getNodeBarcodesUseCase.run(GetNodeBarcodesUseCase.Params(nodeId))
                }.let {
                    if (it is Either.Left) {
                        sendEvent(NodeBarcodeDetailsViewModel.Event.LoadBarcode.Failed(it.a))
                    }
                    if (it is Either.Right) {
                        // The first barcode whose value equals barcodeValue wins, so later
                        // duplicates are ignored; no match sends NotFound and leaves
                        // initialBarcode blank.
                        it.b.firstOrNull { it.value == barcodeValue }?.let {
                            sendEvent(NodeBarcodeDetailsViewModel.Event.LoadBarcode.Loaded(it))
                            initialBarcode = it
                        } ?: sendEvent(NodeBarcodeDetailsViewModel.Event.LoadBarcode.NotFound)
                    }
                }
            }
        }
    }

    override fun save(barcode: String) {
        launchOnMain {
            sendEvent(NodeBarcodeDetailsViewModel.Event.Save.InProcess)
            // Only value changes: a loaded barcode "A" saved as "B" keeps its other fields.
            withIo { saveNodeBarcodeUseCase.run(SaveNodeBarcodeUseCase.Params(initialBarcode.copy(value = barcode))) }.let {
                if (it is Either.Left) {
                    sendEvent(NodeBarcodeDetailsViewModel.Event.Save.Failed(it.a))
                }
                if (it is Either.Right) {
                    sendEvent(NodeBarcodeDetailsViewModel.Event.Save.Saved)
                }
            }
        }
    }
}
