/*
 * Click callback that hides the bottom sheet and then runs the scan callback, with both steps
 * inside a coroutine launched in the given scope.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PinScanClickAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val onScanClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The coroutine is needed because hiding the sheet suspends, while a click callback is not
        // suspending.
        coroutineScope.launch {
            PinHideSheetCoroutine(bottomSheetState, onScanClick).invoke()
        }
    }
}
