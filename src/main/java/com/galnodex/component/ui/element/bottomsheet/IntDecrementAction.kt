/*
 * Steps the integer editor's value down by step, with the lowest allowed result chosen by the
 * keyboard corrector's type. It then validates the result and rewrites the text field with the
 * cursor at the end. Unlike the float actions, validation runs before the field text is updated.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.component.utils.Validator

internal class IntDecrementAction(
    private val state: MutableState<Int>,
    private val initialValue: Int,
    private val keyboardCorrector: KeyboardCorrector,
    private val step: Int,
    private val validators: List<Validator<Int>>,
    private val dataState: MutableState<BottomSheetData>,
    private val textFieldState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        val currentValue = state.value ?: initialValue
        state.value = when (keyboardCorrector.typeCorrector) {
            TypeCorrector.INT_ALL_VALUES -> {
                // There is no floor: 2 with step 5 becomes -3.
                currentValue - step
            }

            TypeCorrector.INT_POSITIVE_OR_ZERO -> {
                // Zero is reachable, so 5 with step 5 becomes 0, but 3 with step 5 stays 3 instead
                // of going negative.
                if (currentValue >= step) {
                    currentValue - step
                } else {
                    currentValue
                }
            }

            // Positive-only values: the result must stay above zero
            else -> {
                // At 5 with step 5 the value stays 5; at 6 it becomes 1.
                if (currentValue > step) {
                    currentValue - step
                } else {
                    currentValue
                }
            }
        }
        validateEditValue(state = state, validators = validators, dataState = dataState)
        val text = state.value.toString()
        textFieldState.value = textFieldState.value.copy(
            text = text,
            selection = TextRange(text.length),
            composition = null,
        )
    }
}
