/*
 * Handles each edit of the float field. It parses the text into bigDecimalState, counting empty or
 * unparsable text as zero, derives the float state and runs validation. It never writes
 * textFieldState itself.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.utils.Validator
import java.math.BigDecimal

internal class FloatTextChangedAction(
    private val bigDecimalState: MutableState<BigDecimal>,
    private val state: MutableState<Float>,
    private val validators: List<Validator<Float>>,
    private val dataState: MutableState<BottomSheetData>,
    private val stripTrailingZeros: Boolean,
) : (TextFieldValue) -> Unit {
    override fun invoke(newTextFieldValue: TextFieldValue) {
        val decimal = newTextFieldValue.text.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // With stripping on, "1.50" becomes 1.5 and "100" becomes 1E+2; the float value is the
        // same either way.
        bigDecimalState.value = if (stripTrailingZeros) decimal.stripTrailingZeros() else decimal
        state.value = bigDecimalState.value.toFloat()
        validateEditValue(state = state, validators = validators, dataState = dataState)
    }
}
