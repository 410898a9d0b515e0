/*
 * Renders a commit-style bottom sheet from CommitTextWithChips data. It builds up to three
 * buttons, and each one records which choice was made in the shared clickState before running its
 * optional callback. The buttons, the text fields and a key config taken from sheetState then go
 * to CommitBottomSheet. Because clickState is left non-null after a click, later sheet logic can
 * tell a button press from a plain close.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content

class CommitTextWithChipsContent(
    val data: Content.CommitTextWithChips,
    val sheetState: AppBottomSheetState,
    val clickState: MutableState<AppBottomSheetState.BottomSheetSelectState?>
) {
    @Composable
    operator fun invoke() {
        // The button list is remembered and keyed on the three button specs and the orientation,
        // so recomposition rebuilds it only when one of those changes.
        val buttons = remember(data.commitButton, data.neutralButton, data.dismissButton, data.buttonOrientation) {
            BottomSheetButtons(
                list = listOfNotNull(
                    data.commitButton?.let { BottomSheetButton(it) {
                        // The state is written before the callback runs, so the choice is already
                        // recorded even if the callback closes the sheet.
                        clickState.value = AppBottomSheetState.BottomSheetSelectState.Commit.Positive
                        data.onCommit?.invoke()
                    } },
                    data.neutralButton?.let { BottomSheetButton(it) {
                        clickState.value = AppBottomSheetState.BottomSheetSelectState.Commit.Neutral
                        data.onNeutral?.invoke()
                    } },
                    data.dismissButton?.let { BottomSheetButton(it) {
                        clickState.value = AppBottomSheetState.BottomSheetSelectState.Commit.Negative
                        data.onDismiss?.invoke()
                    } },
                ).toList(),
                orientation = data.buttonOrientation
            )
        }

        CommitBottomSheet(
            title = data.title,
            question = data.question,
            text = data.text,
            textValues = data.textValues,
            buttons = buttons,
            needListenKeys = data.needListenKeys,
            keyConfig = sheetState.getKeyConfig(data.keyConfig, data.needListenKeys, LocalKeyCodes.current)
        )
    }

}
