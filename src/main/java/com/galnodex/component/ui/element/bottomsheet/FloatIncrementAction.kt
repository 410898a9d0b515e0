/*
 * Steps the float editor's value up by step on the exact BigDecimal copy and derives the float
 * state from it. It then rewrites the field with the formatUi text and passes state and validators
 * to validateEditValue.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.ext.formatUi
import com.galnodex.component.utils.Validator
import java.math.BigDecimal

internal class FloatIncrementAction(
    private val bigDecimalState: MutableState<BigDecimal>,
    private val step: Float,
    private val state: MutableState<Float>,
    private val textFieldState: MutableState<TextFieldValue>,
    private val validators: List<Validator<Float>>,
    private val dataState: MutableState<BottomSheetData>,
) : () -> Unit {
    override fun invoke() {
        bigDecimalState.value += BigDecimal(step.toString())
        state.value = bigDecimalState.value.toFloat()
        val text = bigDecimalState.value.formatUi()
        // The cursor collapses to the end of the new text, and the composing region is cleared so
        // the keyboard's pending input does not cling to the replaced text.
        textFieldState.value = textFieldState.value.copy(
            text = text,
            selection = TextRange(text.length),
            composition = null,
        )
        validateEditValue(state = state, validators = validators, dataState = dataState)
    }
}
