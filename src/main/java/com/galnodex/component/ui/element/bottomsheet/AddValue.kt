/*
 * Steps the held value with the add function, validates the result, then rewrites the text field
 * to the value's string with the cursor at its end.
 */
package com.galnodex.component.ui.element.bottomsheet

import com.galnodex.component.utils.Validator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class AddValue(
    private val state: MutableState<Any>,
    private val add: (Any) -> Any,
    private val validators: List<Validator<Any>>?,
    private val dataState: MutableState<BottomSheetData>,
    private val textFieldState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        // Validation sees the stepped value only because it runs after this assignment.
        state.value = add(state.value)
        validateEditValue(state, validators, dataState)
        val value = state.value.toString()
        textFieldState.value = textFieldState.value.copy(
            text = value,
            selection = TextRange(value.length)
        )
    }
}
