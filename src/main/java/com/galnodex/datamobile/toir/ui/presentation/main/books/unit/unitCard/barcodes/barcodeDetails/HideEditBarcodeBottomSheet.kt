/*
 * Closes the edit bottom sheet and writes its returned value into the screen state when there is
 * one.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult

internal suspend fun hideEditBarcodeBottomSheet(
    bottomSheetState: AppBottomSheetState,
    result: EditValueBottomSheetResult<String>,
    screenState: UnitBarcodeDetailsScreenState
) {
    bottomSheetState.hide()
    // A null data value leaves the barcode unchanged, and the sheet is hidden first either way.
    result.data?.let { screenState.updateBarcode(it) }
}
