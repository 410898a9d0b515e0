/*
 * Wraps a commit callback in a plain click handler that hides the bottom sheet first and then
 * commits.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HideSheetAndCommitClick(
    private val scope: CoroutineScope,
    private val bottomSheetState: AppBottomSheetState,
    private val onCommitClick: () -> Unit
) : () -> Unit {
    /**
     * Скрывает bottom sheet и затем вызывает onCommitClick.
     */
    override fun invoke() {
        // invoke returns at once, and the work runs in the supplied scope.
        scope.launch {
            bottomSheetState.hide()
            // Runs only after hide() has returned.
            onCommitClick()
        }
    }
}
