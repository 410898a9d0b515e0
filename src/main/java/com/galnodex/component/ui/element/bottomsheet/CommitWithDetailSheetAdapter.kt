/*
 * Renders a Commit sheet with a detail and a text. Each present commit, neutral or dismiss button
 * gets a handler that writes Positive, Neutral or Negative to the shared click state before
 * calling the data's matching callback. The list goes to CommitBottomSheetWithDetail with the
 * title, question, detail, text and a key config taken from the app state.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.BottomSheetSelectState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation

internal class CommitWithDetailSheetAdapter(
    private val data: Content.CommitWithDetail,
    private val appState: AppBottomSheetState,
    private val clickState: MutableState<BottomSheetSelectState?>
) {
    /**
     * Must be called from composition, because it uses remember and reads LocalKeyCodes.current.
     */
    @Composable
    operator fun invoke() {
        // Buttons are kept in the order commit, neutral, dismiss; null ones are left out.
        val buttons = remember(data.commitButton, data.neutralButton, data.dismissButton, data.buttonOrientation) {
            // The list is rebuilt only when one of the three buttons or the orientation changes.
            // Otherwise the earlier handlers, holding the data and click state they captured, are
            // reused.
            BottomSheetButtons(
                list = listOfNotNull(
                    data.commitButton?.let { BottomSheetButton(it, CommitWithDetailCommitClick(clickState, data)) },
                    data.neutralButton?.let { BottomSheetButton(it, CommitWithDetailNeutralClick(clickState, data)) },
                    data.dismissButton?.let { BottomSheetButton(it, CommitWithDetailDismissClick(clickState, data)) },
                ),
                orientation = data.buttonOrientation
            )
        }
        // The key config combines the data's config, its listen flag and the current key codes
        // through the app state.
        CommitBottomSheetWithDetail(
            title = data.title,
            question = data.question,
            detail = data.detail,
            text = data.text,
            buttons = buttons,
            needListenKeys = data.needListenKeys,
            keyConfig = appState.getKeyConfig(data.keyConfig, data.needListenKeys, LocalKeyCodes.current)
        )
    }
}
