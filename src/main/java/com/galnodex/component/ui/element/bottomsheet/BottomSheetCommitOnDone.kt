/*
 * Keyboard Done handler that passes the current text to onCommit unless the sheet data is in the
 * ERROR state.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

internal class BottomSheetCommitOnDone(
    private val dataState: MutableState<BottomSheetData>,
    private val onCommit: (String) -> Unit,
    private val textState: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Any state other than ERROR commits, including states that are not SUCCESS.
        if (dataState.value.state != BottomSheetDataState.ERROR) {
            onCommit.invoke(textState.value)
        }
    }
}
