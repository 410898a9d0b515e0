/*
 * Handles typing in the edit field by turning the text into the held value through onValueChange
 * and validating it. It then mirrors the typed text into the field state with the cursor at the
 * end.
 */
package com.galnodex.component.ui.element.bottomsheet

import com.galnodex.component.utils.Validator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class EditValueTextChange(
    private val onValueChange: (String?) -> Any,
    private val state: MutableState<Any>,
    private val validators: List<Validator<Any>>?,
    private val dataState: MutableState<BottomSheetData>,
    private val textFieldState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(textField: TextFieldValue) {
        state.value = onValueChange(textField.text)
        validateEditValue(state, validators, dataState)
        // The raw typed text is kept rather than state.value.toString(), so the field shows
        // exactly what was typed.
        textFieldState.value = textFieldState.value.copy(
            text = textField.text,
            selection = TextRange(textField.text.length)
        )
    }
}
