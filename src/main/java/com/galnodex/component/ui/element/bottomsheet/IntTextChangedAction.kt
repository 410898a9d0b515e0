/*
 * Handles each edit of the integer field. The parsed number goes into state and is validated,
 * while the field keeps exactly what was typed, with the cursor moved to its end.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.utils.Validator

internal class IntTextChangedAction(
    private val initialValue: Int,
    private val state: MutableState<Int>,
    private val validators: List<Validator<Int>>,
    private val dataState: MutableState<BottomSheetData>,
    private val textFieldState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(newTextFieldValue: TextFieldValue) {
        // Empty, non-numeric or out-of-range text such as "12a" or "99999999999" sets state to
        // initialValue, though the field still shows that text.
        state.value = newTextFieldValue.text.toIntOrNull() ?: initialValue
        validateEditValue(state = state, validators = validators, dataState = dataState)
        textFieldState.value = textFieldState.value.copy(
            text = newTextFieldValue.text,
            selection = TextRange(newTextFieldValue.text.length),
            composition = null,
        )
    }
}
