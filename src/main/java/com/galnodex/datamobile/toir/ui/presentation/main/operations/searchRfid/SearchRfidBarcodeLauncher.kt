/*
 * Builds a remembered callback that takes a barcode, hides the bottom sheet and then asks the view
 * model for the element matching that barcode, all inside one coroutine on the given scope.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun SearchRfidBarcodeLauncher(
    coroutineScope: CoroutineScope,
    bottomSheetState: AppBottomSheetState,
    viewModel: SearchRfidViewModel
): (String) -> Unit {
    return remember(coroutineScope, bottomSheetState, viewModel) {
        { barcode ->
            coroutineScope.launch {
                // The sheet is hidden before the lookup call is made, because both calls run in
                // sequence within the same coroutine.
                bottomSheetState.hide()
                viewModel.getElementByBarcode(barcode)
            }
        }
    }
}
