/*
 * Turns a bottom sheet state into a click handler that only hides the sheet and has no further
 * callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HideSheetClick(
    private val scope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState
) : () -> Unit {
    /**
     * Скрывает текущий bottom sheet.
     */
    override fun invoke() {
        // invoke returns immediately, and hiding runs in the supplied scope.
        scope.launch { bottomSheetState.hide() }
    }
}
