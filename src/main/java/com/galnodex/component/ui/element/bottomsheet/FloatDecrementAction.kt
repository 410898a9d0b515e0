/*
 * Steps the float editor's value down by step and keeps an exact BigDecimal copy as the source of
 * truth. It then derives the float state from that copy, rewrites the field with the formatUi text
 * and the cursor at the end, and passes state and validators to validateEditValue. The arithmetic
 * happens only on bigDecimalState, and the float is read back afterwards.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.ext.formatUi
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.component.utils.Validator
import java.math.BigDecimal

internal class FloatDecrementAction(
    private val keyboardCorrector: KeyboardCorrector,
    private val bigDecimalState: MutableState<BigDecimal>,
    private val step: Float,
    private val state: MutableState<Float>,
    private val textFieldState: MutableState<TextFieldValue>,
    private val validators: List<Validator<Float>>,
    private val dataState: MutableState<BottomSheetData>,
) : () -> Unit {
    override fun invoke() {
        bigDecimalState.value = when (keyboardCorrector.typeCorrector) {
            TypeCorrector.FLOAT_ALL_VALUES -> {
                // Building the BigDecimal from the step's string form keeps the decimal as
                // written, so 0.3 minus a step of 0.1f gives exactly 0.2.
                bigDecimalState.value - BigDecimal(step.toString())
            }

            // Only subtract while the result stays above zero
            else -> {
                // The comparison is strict: at 0.5 with step 0.5 the value stays 0.5 instead of
                // reaching zero.
                if (bigDecimalState.value > BigDecimal(step.toString())) {
                    bigDecimalState.value - BigDecimal(step.toString())
                } else {
                    bigDecimalState.value
                }
            }
        }
        state.value = bigDecimalState.value.toFloat()
        val text = bigDecimalState.value.formatUi()
        textFieldState.value = textFieldState.value.copy(
            text = text,
            selection = TextRange(text.length),
            composition = null,
        )
        validateEditValue(state = state, validators = validators, dataState = dataState)
    }
}
