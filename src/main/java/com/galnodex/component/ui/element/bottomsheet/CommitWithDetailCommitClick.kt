/*
 * Click handler for a detail sheet's commit button, passed to BottomSheetButton as a () -> Unit.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.BottomSheetSelectState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content

internal class CommitWithDetailCommitClick(
    private val clickState: MutableState<BottomSheetSelectState?>,
    private val data: Content.CommitWithDetail
) : () -> Unit {
    override fun invoke() {
        // Positive is stored first, so it is set even when onCommit is null.
        clickState.value = BottomSheetSelectState.Commit.Positive
        data.onCommit?.invoke()
    }
}
