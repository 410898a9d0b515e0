/*
 * Passes the text currently held in the shared field state to the commit callback when a keyboard
 * action fires.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class DatePickerBottomSheetCommitAction(
    private val onCommit: ((value: String) -> Unit)?,
    private val textFieldValueState: MutableState<TextFieldValue>
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // The state is read at invoke time, so the latest edit is sent; with a null callback
        // nothing happens.
        onCommit?.invoke(textFieldValueState.value.text)
    }
}
