/*
 * Turns the edit sheet's result callback into a coroutine that hands the result, the sheet state
 * and the screen state to hideEditBarcodeBottomSheet.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Handles the result of the barcode edit bottom sheet in the given coroutine scope.
internal class UnitBarcodeDetailsSheetCallback(
    private val scope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val screenState: UnitBarcodeDetailsScreenState
) : (EditValueBottomSheetResult<String>) -> Unit {

    override operator fun invoke(result: EditValueBottomSheetResult<String>) {
        // The callback is a plain function, so launching lets the suspend step run in the scope;
        // invoke returns before that step finishes.
        scope.launch {
            hideEditBarcodeBottomSheet(bottomSheetState, result, screenState)
        }
    }
}
