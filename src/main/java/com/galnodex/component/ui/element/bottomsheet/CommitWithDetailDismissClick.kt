/*
 * Click handler for a detail sheet's dismiss button, passed to BottomSheetButton as a () -> Unit.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.BottomSheetSelectState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content

internal class CommitWithDetailDismissClick(
    private val clickState: MutableState<BottomSheetSelectState?>,
    private val data: Content.CommitWithDetail
) : () -> Unit {
    override fun invoke() {
        // Negative is stored first, so it stays set even when onDismiss is null or throws.
        clickState.value = BottomSheetSelectState.Commit.Negative
        data.onDismiss?.invoke()
    }
}
