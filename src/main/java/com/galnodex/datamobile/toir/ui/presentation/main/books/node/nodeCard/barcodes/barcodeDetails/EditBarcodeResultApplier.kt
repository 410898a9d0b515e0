/*
 * Hides the edit bottom sheet first, then writes any returned value into the screen state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult

/** Ховає bottom sheet і застосовує результат редагування штрихкоду до стану. */
internal suspend fun applyEditBarcodeResult(
    bottomSheetState: AppBottomSheetState,
    result: EditValueBottomSheetResult<String>,
    screenState: NodeBarcodeDetailsScreenState,
) {
    bottomSheetState.hide()
    // Null data leaves the current barcode unchanged, while the sheet is hidden in either case.
    result.data?.let { screenState.updateBarcode(it) }
}
