/*
 * Runs when a shown modal sheet's effect is disposed. If the sheet has been hidden and its content
 * is still set, it fires the cancel and close callbacks and may clear the content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.ScreenData

class ModalSheetDisposeEffect(
    private val sheetState: AppBottomSheetState,
    private val data: ScreenData.Show,
    private val clickState: MutableState<AppBottomSheetState.BottomSheetSelectState?>,
) :
    DisposableEffectResult {
    override fun dispose() {

        // The check acts when the sheet is not visible or rests at Hidden. Because it also needs
        // non-null content, later disposals do nothing once the content has been cleared.
        if ((!sheetState.modalBottomSheetState.isVisible
            || sheetState.modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden)
            && sheetState.sheetContent.value != null
        ) {
            // Closed without any button being clicked counts as a cancel
            if (
                (data
                    .content is Content.Commit
                        || data
                    .content is Content.Custom)
                && clickState.value == null
            )
                // onCancel only runs for Commit or Custom content.
                data.onCancel?.invoke()

            // onClosed runs for every content type, after any cancel.
            data.onClosed?.invoke()

            // The content and id are cleared only if the target is also Hidden, so a sheet that is
            // reopening keeps its content.
            if (sheetState.modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
                sheetState.sheetContent.value = null
                sheetState.contentId = null
            }
        }
    }

}
