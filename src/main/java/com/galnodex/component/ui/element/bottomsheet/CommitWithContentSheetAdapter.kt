/*
 * Renders a Commit sheet that carries custom content. Each present commit, neutral or dismiss
 * button gets a handler that writes the choice into the shared click state before calling the
 * data's callback. The resulting list goes to CommitBottomSheet together with the title, question,
 * icon, content and a key config from the app state.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.BottomSheetSelectState
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState.Content
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation

internal class CommitWithContentSheetAdapter(
    private val data: Content.CommitWithContent,
    private val appState: AppBottomSheetState,
    private val clickState: MutableState<BottomSheetSelectState?>
) {
    /**
     * Runs only inside composition, because it uses remember and reads LocalKeyCodes.current.
     */
    @Composable
    operator fun invoke() {
        // Buttons are kept in the order commit, neutral, dismiss; null ones are left out.
        val buttons = remember(data.commitButton, data.neutralButton, data.dismissButton, data.buttonOrientation) {
            // The list is rebuilt only when a button or the orientation changes. Otherwise the
            // handlers made earlier are reused, along with the data and click state they captured
            // then.
            BottomSheetButtons(
                list = listOfNotNull(
                    data.commitButton?.let { BottomSheetButton(it, CommitWithContentPositiveClick(clickState, data)) },
                    data.neutralButton?.let { BottomSheetButton(it, CommitWithContentNeutralClick(clickState, data)) },
                    data.dismissButton?.let { BottomSheetButton(it, CommitWithContentNegativeClick(clickState, data)) },
                ),
                orientation = data.buttonOrientation
            )
        }
        // The key config comes from the data's own config, its listen flag and the key codes
        // current in this composition.
        CommitBottomSheet(
            title = data.title,
            question = data.question,
            icon = data.icon,
            buttons = buttons,
            needListenKeys = data.needListenKeys,
            keyConfig = appState.getKeyConfig(data.keyConfig, data.needListenKeys, LocalKeyCodes.current),
            content = data.content
        )
    }
}
