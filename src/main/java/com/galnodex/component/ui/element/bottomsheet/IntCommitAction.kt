/*
 * Keyboard action for the integer editor that hands the current int state to onCommit, but only
 * when the sheet data is in the SUCCESS state; otherwise nothing happens.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

internal class IntCommitAction(
    private val dataState: MutableState<BottomSheetData>,
    private val onCommit: (Int) -> Unit,
    private val state: MutableState<Int>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        if (dataState.value.state == BottomSheetDataState.SUCCESS) {
            onCommit(state.value)
        }
    }
}
