package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.BottomSheetSelectState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation

/**
 * Draws a Commit sheet with text. Buttons are remembered per data and click state, so fresh click
 * handlers holding the current data are built whenever either changes.
 */
internal class CommitWithTextSheetAdapter(
    private val data: Content.Commit,
    private val appState: AppBottomSheetState,
    private val clickState: MutableState<BottomSheetSelectState?>
) {
    @Composable
    operator fun invoke() {
        // Buttons are kept in the order commit, neutral, dismiss; null ones are left out.
        val buttons = remember(data, clickState, data.commitButton, data.neutralButton, data.dismissButton) {
            BottomSheetButtons(
                list = listOfNotNull(
                    data.commitButton?.let { BottomSheetButton(it, CommitWithTextCommitClick(clickState, data)) },
                    data.neutralButton?.let { BottomSheetButton(it, CommitWithTextNeutralClick(clickState, data)) },
                    data.dismissButton?.let { BottomSheetButton(it, CommitWithTextDismissClick(clickState, data)) },
                ),
                orientation = BottomSheetButtonsOrientation.AUTO
            )
        }
        CommitBottomSheet(
            title = data.title,
            question = data.question,
            text = data.text,
            textValues = emptyList(),
            buttons = buttons,
            needListenKeys = data.needListenKeys,
            keyConfig = appState.getKeyConfig(data.keyConfig, data.needListenKeys, LocalKeyCodes.current)
        )
    }
}
