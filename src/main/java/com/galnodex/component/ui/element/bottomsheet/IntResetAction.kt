/*
 * Puts the integer editor back to the initialValue it was built with and validates it. It then
 * fills the field with that number fully selected, so typing replaces it.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.utils.Validator

internal class IntResetAction(
    private val state: MutableState<Int>,
    private val initialValue: Int,
    private val validators: List<Validator<Int>>,
    private val dataState: MutableState<BottomSheetData>,
    private val textFieldState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // Unlike the float reset, this ignores the current text entirely.
        state.value = initialValue
        validateEditValue(state = state, validators = validators, dataState = dataState)
        val text = state.value.toString()
        textFieldState.value = textFieldState.value.copy(
            text = text,
            selection = TextRange(0, text.length),
            composition = null,
        )
    }
}
