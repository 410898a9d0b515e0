/*
 * Binds one UnitBarcode to a click handler, so a no-argument callback can report that barcode.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode

internal class BarcodeItemClick(
    private val onClicked: (UnitBarcode) -> Unit,
    private val barcode: UnitBarcode
) : () -> Unit {
    override fun invoke() {
        onClicked(barcode)
    }
}
