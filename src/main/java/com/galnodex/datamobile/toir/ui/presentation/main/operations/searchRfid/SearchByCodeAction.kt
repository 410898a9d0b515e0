package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchByCodeAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val viewModel: SearchRfidViewModel,
) : (String) -> Unit {
    override fun invoke(barcode: String) {
        coroutineScope.launch {
            // The sheet is hidden first, and the lookup runs afterwards in the same coroutine.
            bottomSheetState.hide()
            viewModel.getElementByBarcode(barcode)
        }
    }
}
