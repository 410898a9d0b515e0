/*
 * Validates the held value without changing it, then resets the field text to the value's string
 * with all of it selected.
 */
package com.galnodex.component.ui.element.bottomsheet

import com.galnodex.component.utils.Validator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class ValidateAndSelectAll(
    private val state: MutableState<Any>,
    private val validators: List<Validator<Any>>?,
    private val dataState: MutableState<BottomSheetData>,
    private val textFieldState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        validateEditValue(state, validators, dataState)
        val value = state.value.toString()
        // TextRange(0, length) selects the whole text, so the next keystroke replaces it. For "25"
        // the range runs from 0 to 2.
        textFieldState.value = textFieldState.value.copy(
            text = value,
            selection = TextRange(0, value.length)
        )
    }
}
