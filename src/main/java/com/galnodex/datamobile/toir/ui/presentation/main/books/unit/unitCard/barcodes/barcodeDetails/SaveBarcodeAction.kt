/*
 * Save callback that hands the barcode held in the edit state to the view model.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

class SaveBarcodeAction(
    private val viewModel: UnitBarcodeDetailsViewModel,
    private val screenState: UnitBarcodeDetailsScreenState
) : Function0<Unit> {
    override fun invoke() {
        // editingBarcode is read when the action runs, not when it is built.
        viewModel.save(screenState.editingBarcode)
    }
}
