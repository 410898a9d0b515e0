/*
 * Click handler that saves the screen state's editing barcode through the view model, reading it
 * on each call so that later edits are included.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

/** Зберігає поточний штрихкод через viewModel. */
internal class SaveEditingBarcodeAction(
    private val viewModel: NodeBarcodeDetailsViewModel,
    private val screenState: NodeBarcodeDetailsScreenState,
) : () -> Unit {
    override fun invoke() {
        viewModel.save(screenState.editingBarcode)
    }
}
