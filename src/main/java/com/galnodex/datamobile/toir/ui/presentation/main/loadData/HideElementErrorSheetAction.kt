/*
 * Wraps hiding a bottom sheet as a plain no-argument callback by launching the suspending hide in
 * the supplied coroutine scope.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HideElementErrorSheetAction(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // invoke returns before the hide finishes.
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }
}
