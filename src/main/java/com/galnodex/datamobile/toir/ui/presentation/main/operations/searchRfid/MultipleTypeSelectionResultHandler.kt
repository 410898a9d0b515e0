/*
 * Feeds a book element picked in a list bottom sheet to the view model, after closing the sheet.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.FlowListBottomSheetResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the bottom sheet, then applies the selected element if there is one.
class MultipleTypeSelectionResultHandler(
    private val coroutineScope: CoroutineScope,
    private val appBottomSheetState: AppBottomSheetState,
    private val viewModel: SearchRfidViewModel,
) : (FlowListBottomSheetResult<BookElement>) -> Unit {
    override fun invoke(result: FlowListBottomSheetResult<BookElement>) {
        // invoke returns at once; hiding and applying run later in this scope, in that order.
        coroutineScope.launch {
            appBottomSheetState.hide()
            // A null result still closes the sheet but applies nothing.
            result.data?.run {
                viewModel.applySelectedElement(this)
            }
        }
    }
}
