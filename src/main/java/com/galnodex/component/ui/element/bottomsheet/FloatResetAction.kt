/*
 * Rebuilds the float editor's value from the text currently in the field, using zero when that
 * text does not parse. It then refreshes the float state and the field and runs validation.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.utils.Validator
import java.math.BigDecimal

internal class FloatResetAction(
    private val bigDecimalState: MutableState<BigDecimal>,
    private val textFieldState: MutableState<TextFieldValue>,
    private val state: MutableState<Float>,
    private val validators: List<Validator<Float>>,
    private val dataState: MutableState<BottomSheetData>,
) : () -> Unit {
    override fun invoke() {
        // Re-parse the current text and select all of it
        bigDecimalState.value = textFieldState.value.text.toBigDecimalOrNull() ?: BigDecimal.ZERO
        state.value = bigDecimalState.value.toFloat()
        // Uses BigDecimal.toString here rather than formatUi, and selects the whole text so the
        // next keystroke replaces it.
        val text = bigDecimalState.value.toString()
        textFieldState.value = textFieldState.value.copy(
            text = text, selection = TextRange(0, text.length), composition = null
        )
        validateEditValue(state = state, validators = validators, dataState = dataState)
    }
}
