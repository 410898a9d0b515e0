/*
 * Click handler for a plain Commit sheet's dismiss button, passed to BottomSheetButton as a () ->
 * Unit.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.BottomSheetSelectState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content

internal class CommitWithTextDismissClick(
    private val clickState: MutableState<BottomSheetSelectState?>,
    private val data: Content.Commit
) : () -> Unit {
    override fun invoke() {
        // Negative is stored before onDismiss runs, so it is set even when onDismiss is null.
        clickState.value = BottomSheetSelectState.Commit.Negative
        data.onDismiss?.invoke()
    }
}
