/*
 * Click handler for the positive button of a CommitWithContent sheet that records the Positive
 * choice and then calls onCommit if one is set.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content

class CommitWithContentPositiveClick(val clickState: MutableState<AppBottomSheetState.BottomSheetSelectState?>,
    val data: Content.CommitWithContent
): () -> Unit {
    override fun invoke() {
        // A non-null choice stops the sheet's disposal from counting the close as a cancel.
        clickState.value = AppBottomSheetState.BottomSheetSelectState.Commit.Positive
        data.onCommit?.invoke()
    }

}
