/*
 * Steps the held value down with subtract and validates the result. It then rewrites the text
 * field to the value's string with the cursor after the last character.
 */
package com.galnodex.component.ui.element.bottomsheet

import com.galnodex.component.utils.Validator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class SubtractValue(
    private val state: MutableState<Any>,
    private val subtract: (Any) -> Any,
    private val validators: List<Validator<Any>>?,
    private val dataState: MutableState<BottomSheetData>,
    private val textFieldState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        state.value = subtract(state.value)
        validateEditValue(state, validators, dataState)
        val value = state.value.toString()
        // If subtract turns 10 into 9, the text becomes "9" with the cursor at offset 1.
        textFieldState.value = textFieldState.value.copy(
            text = value,
            selection = TextRange(value.length)
        )
    }
}
