/*
 * Wraps the view model as a (UnitBarcode) -> Unit callback that forwards each barcode to
 * deleteBarcode.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode

internal class DeleteBarcodeAction(
    private val viewModel: UnitBarcodesViewModel
) : (UnitBarcode) -> Unit {
    override fun invoke(it: UnitBarcode) {
        viewModel.deleteBarcode(it)
    }
}
