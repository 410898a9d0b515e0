/*
 * Runs validators on an edited value and records the outcome in a bottom sheet's data state. It
 * also adapts an integer value to the slider bottom sheet: it builds slider conversion,
 * step-snapping and text-parsing lambdas, then forwards them with Float bounds to the other
 * overload.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnodex.component.utils.Validator
import com.galnodex.component.utils.Validator.ValidateResultState
import kotlin.math.roundToInt

/**
 * Validators run in list order and each result overwrites dataState, so the final state comes from
 * the first non-success result, or from the last validator if all succeed; a null or empty list
 * leaves dataState unchanged.
 */
internal fun <T> validateEditValue(
    state: MutableState<T>,
    validators: List<Validator<T>>?,
    dataState: MutableState<BottomSheetData>
) {
    validators?.forEach { validator ->
        val result = validator.validate(state.value)
        dataState.value = when (result.state) {
            ValidateResultState.SUCCESS -> BottomSheetData(BottomSheetDataState.SUCCESS)
            ValidateResultState.WARNING -> BottomSheetData(BottomSheetDataState.WARNING, result.error)
            ValidateResultState.ERROR -> BottomSheetData(BottomSheetDataState.ERROR, result.error)
        }
        if (result.state != ValidateResultState.SUCCESS) return
    }
}

// ======================== EDIT SLIDER ========================

/**
 * Специализированный bottom sheet для редактирования числового значения со слайдером.
 *
 * Особенности:
 * - Шаг является целым (не дробным)
 */
 @Composable
fun EditValueWithSliderBottomSheet(
    title: String,
    isShowKeyboard: Boolean,
    state: MutableState<Int>,
    dataState: MutableState<BottomSheetData>,
    minValue: Int,
    maxValue: Int,
    step: Int = 1,
    onCommit: (Int) -> Unit,
    validators: List<Validator<Int>>? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null
) {
    val sliderToValue: (Float) -> Int = { it.toInt() }
    // A null value maps to slider position 0f.
    val valueToSlider: (Int?) -> Float = remember { { value: Int? -> (value ?: 0).toFloat() } }
    // Сдвиг на шаг с учётом остатка от деления на шаг, с ограничением диапазоном
    val decrement: (Int?) -> Int = remember(step, minValue, maxValue) { { value: Int? -> value?.let { (it - (if (it % step == 0) step.toFloat() else it.toFloat() % step)).coerceIn(minValue.toFloat(), maxValue.toFloat()).roundToInt() } ?: 0 } }
    // Moves up to the next multiple of step and then clamps to the range, e.g. with step 5, 12
    // becomes 12 + 3 = 15 and 15 becomes 20; a null value gives 0.
    val increment: (Int?) -> Int = remember(step, minValue, maxValue) { { value: Int? -> value?.let { (it + (step - it.toFloat() % step)).coerceIn(minValue.toFloat(), maxValue.toFloat()).roundToInt() } ?: 0 } }
    // Text is parsed as a Float, clamped to the range and rounded, so "7.6" gives 8, while null or
    // unparsable text gives 0 without clamping.
    val parseInput: (String?) -> Int = remember(minValue, maxValue) { { value: String? -> value?.toFloatOrNull()?.coerceIn(minValue.toFloat(), maxValue.toFloat())?.roundToInt() ?: 0 } }

    // The integer bounds are converted to Float for the overload that takes Float bounds.
    EditValueWithSliderBottomSheet(
        title,
        isShowKeyboard,
        state,
        dataState,
        minValue.toFloat(),
        maxValue.toFloat(),
        step,
        valueToSlider,
        decrement,
        increment,
        parseInput,
        0,
        { value: Int -> value == 0 },
        onCommit,
        validators,
        bottomContent,
        content,
    )
}
