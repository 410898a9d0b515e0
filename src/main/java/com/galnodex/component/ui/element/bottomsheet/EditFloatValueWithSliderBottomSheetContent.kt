package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnodex.component.ext.formatToFloatOnValueChange
import com.galnodex.component.utils.Validator

// --- Edit Value Dialogs ---
/**
 * Показать BottomSheet с полем ввода числового значения и слайдером.
 * @param title Заголовок BottomSheet.
 * @param isShowKeyboard Показывать ли клавиатуру.
 * @param state Состояние с текущим значением Float.
 * @param dataState Состояние данных BottomSheet.
 * @param minValue Минимально допустимое значение для слайдера и ввода.
 * @param maxValue Максимально допустимое значение для слайдера и ввода.
 * @param step Шаг изменения значения.
 * @param onCommit Колбэк, вызываемый при подтверждении ввода.
 * @param validators Список правил валидации для введенного значения.
 * @param bottomContent Опциональный Composable контент, отображаемый снизу BottomSheet.
 * @param content Опциональный Composable контент.
 */
@Composable
fun EditValueWithSliderBottomSheet(
    title: String,
    isShowKeyboard: Boolean,
    state: MutableState<Float>,
    dataState: MutableState<BottomSheetData>,
    minValue: Float,
    maxValue: Float,
    step: Float = 0.5f,
    onCommit: (Float) -> Unit,
    validators: List<Validator<Float>>? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val toValue: (Float?) -> Float = remember { { it ?: 0f } } // Вспомогательная функция для Float
    // Steps down by step and floors only at minValue; null counts as 0, so with minValue 1 and
    // step 0.5 null gives 1.
    val decrement: (Float?) -> Float =
        remember(step, minValue) { { ((it ?: 0f) - step).coerceAtLeast(minValue) } }
    // Steps up within minValue..maxValue; with step 0.5 and maxValue 10, 9.8 gives 10.
    val increment: (Float?) -> Float =
        remember(step, minValue, maxValue) { { ((it ?: 0f) + step).coerceIn(minValue, maxValue) } }
    // Parsed input is clamped, so "15" with maxValue 10 gives 10; unparseable text gives 0f
    // without clamping.
    val parseInput: (String) -> Float = remember(minValue, maxValue) {
        { inputString: String ->
            inputString.formatToFloatOnValueChange()?.toFloatOrNull()
                ?.let { it.coerceIn(minValue, maxValue) }
                ?: 0f // Парсинг в Float
        }
    }
    val defaultValue: Float = 0f // Дефолтное значение

    // Passes value.toString() as the formatter, so 2.0 shows as "2.0".
    EditValueWithSliderBottomSheet(
        title,
        isShowKeyboard,
        state,
        dataState,
        minValue,
        maxValue,
        step,
        toValue,
        decrement,
        increment,
        parseInput,
        defaultValue,
        { value: Float -> value == defaultValue },
        onCommit,
        validators,
        bottomContent,
        content
    )
}
