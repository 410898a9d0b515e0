/*
 * Dismisses the bottom sheet, then reports the barcode for deletion.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.data.models.toir.NodeBarcode

internal suspend fun hideAndDeleteBarcode(
    bottomSheetState: AppBottomSheetState,
    onDeleteClicked: (NodeBarcode) -> Unit,
    barcode: NodeBarcode,
) {
    bottomSheetState.hide()
    // This runs only after the hide call returns, so deletion follows dismissal.
    onDeleteClicked(barcode)
}
