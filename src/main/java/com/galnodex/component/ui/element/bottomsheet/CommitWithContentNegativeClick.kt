/*
 * Click handler for the negative button of a CommitWithContent sheet that records the Negative
 * choice and then calls onDismiss if one is set.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content

class CommitWithContentNegativeClick(val clickState: MutableState<AppBottomSheetState.BottomSheetSelectState?>,
    val data: Content.CommitWithContent
): () -> Unit {
    override fun invoke() {
        // A non-null choice stops the sheet's disposal from counting the close as a cancel.
        clickState.value = AppBottomSheetState.BottomSheetSelectState.Commit.Negative
        data.onDismiss?.invoke()
    }

}
