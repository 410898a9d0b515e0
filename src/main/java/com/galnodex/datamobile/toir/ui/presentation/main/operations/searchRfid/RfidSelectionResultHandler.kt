/*
 * Passes an RFID string picked from a list bottom sheet to the view model once the sheet is
 * closed.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the bottom sheet, then applies the selected RFID value if there is one.
class RfidSelectionResultHandler(
    private val coroutineScope: CoroutineScope,
    private val appBottomSheetState: AppBottomSheetState,
    private val viewModel: SearchRfidViewModel,
) : (FlowListBottomSheetResult<String>) -> Unit {
    override fun invoke(result: FlowListBottomSheetResult<String>) {
        // invoke returns at once; the value is applied only after hide() returns, in the same
        // coroutine, and a null result applies nothing.
        coroutineScope.launch {
            appBottomSheetState.hide()
            result.data?.let { item ->
                viewModel.applySelectedElementRfid(item)
            }
        }
    }
}
