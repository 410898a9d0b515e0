/*
 * Steps the integer editor's value up by step, validates it and then writes the new number into
 * the text field with the cursor at the end.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.utils.Validator

internal class IntIncrementAction(
    private val state: MutableState<Int>,
    private val initialValue: Int,
    private val step: Int,
    private val validators: List<Validator<Int>>,
    private val dataState: MutableState<BottomSheetData>,
    private val textFieldState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        val currentValue = state.value ?: initialValue
        // This action applies no upper bound, so for example 10 with step 5 becomes 15.
        state.value = currentValue + step
        validateEditValue(state = state, validators = validators, dataState = dataState)
        val text = state.value.toString()
        textFieldState.value = textFieldState.value.copy(
            text = text,
            selection = TextRange(text.length),
            composition = null,
        )
    }
}
