/*
 * Wraps a commit callback in a `(String) -> Unit` that starts hiding the bottom sheet and then
 * forwards the entered value.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PromoCommitHandler(
    private val coroutineScope: CoroutineScope,
    private val onCommitClick: (pin: String) -> Unit,
    private val bottomSheetState: AppBottomSheetState,
) : (String) -> Unit {
    /**
     * The hide is launched and not awaited, so `onCommitClick` is called straight away, possibly
     * before the sheet has finished hiding.
     */
    override fun invoke(it: String) {
        // Hide bottom sheet
        coroutineScope.launch { bottomSheetState.hide() }
        // Pass the value to the commit callback
        onCommitClick(it)
    }
}
