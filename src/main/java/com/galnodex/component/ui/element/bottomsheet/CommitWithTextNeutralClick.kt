/*
 * Click handler for a plain Commit sheet's neutral button, passed to BottomSheetButton as a () ->
 * Unit.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.BottomSheetSelectState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content

internal class CommitWithTextNeutralClick(
    private val clickState: MutableState<BottomSheetSelectState?>,
    private val data: Content.Commit
) : () -> Unit {
    override fun invoke() {
        // Neutral is stored before onNeutral runs, so it is set even when onNeutral is null.
        clickState.value = BottomSheetSelectState.Commit.Neutral
        data.onNeutral?.invoke()
    }
}
