/*
 * Handles the delete confirmation for one barcode by launching a coroutine that hides the bottom
 * sheet and then reports the barcode to the delete callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfirmDeleteBarcodeClick(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val onDeleteClicked: (UnitBarcode) -> Unit,
    private val barcode: UnitBarcode
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // Runs before the callback in the same coroutine, so the delete is reported only after
            // hide returns.
            bottomSheetState.hide()
            onDeleteClicked(barcode)
        }
    }
}
