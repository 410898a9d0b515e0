/*
 * Click handler for a detail sheet's neutral button, passed to BottomSheetButton as a () -> Unit.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.BottomSheetSelectState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content

internal class CommitWithDetailNeutralClick(
    private val clickState: MutableState<BottomSheetSelectState?>,
    private val data: Content.CommitWithDetail
) : () -> Unit {
    override fun invoke() {
        // Neutral is stored first, so it stays set even when onNeutral is null or throws.
        clickState.value = BottomSheetSelectState.Commit.Neutral
        data.onNeutral?.invoke()
    }
}
