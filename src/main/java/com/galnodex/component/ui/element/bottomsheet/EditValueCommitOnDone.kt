/*
 * Keyboard Done handler that commits the held value, not the field text.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

internal class EditValueCommitOnDone(
    private val dataState: MutableState<BottomSheetData>,
    private val onCommit: (Any?) -> Unit,
    private val state: MutableState<Any>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Only SUCCESS commits, so every other state, ERROR included, is ignored.
        if (dataState.value.state == BottomSheetDataState.SUCCESS) {
            onCommit.invoke(state.value)
        }
    }
}
