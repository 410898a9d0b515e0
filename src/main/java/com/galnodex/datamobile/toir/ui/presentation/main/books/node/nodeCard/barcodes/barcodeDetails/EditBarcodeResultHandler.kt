/*
 * Adapts a bottom-sheet edit result into a coroutine call. The class is itself a plain callback,
 * and each call launches applyEditBarcodeResult in the held scope with the sheet state, the result
 * and the screen state.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes.barcodeDetails

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.EditValueBottomSheetResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EditBarcodeResultHandler(
    private val scope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val screenState: NodeBarcodeDetailsScreenState,
): (EditValueBottomSheetResult<String>) -> Unit {
    override fun invoke(result: EditValueBottomSheetResult<String>) {
        // Returns before the result is applied, and nothing here waits on the launched job.
        scope.launch {
            applyEditBarcodeResult(
                bottomSheetState = bottomSheetState,
                result = result,
                screenState = screenState
            )
        }
    }
}
