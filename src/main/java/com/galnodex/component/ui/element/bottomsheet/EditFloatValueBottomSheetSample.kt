/*
 * Shows EditValueBottomSheet editing a Float that starts at 1 and is remembered across
 * recomposition, with isShowKeyboard off, fixed title and button labels, and input passed through
 * a KeyboardCorrector built from TypeCorrector.FLOAT_ALL_VALUES.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector

/**
 * The corrector sits outside remember, so each recomposition builds a new one; commits go to a
 * handler that ignores them.
 */
internal val EditFloatValueBottomSheetSample: @Composable () -> Unit = {
    val state = remember { mutableStateOf(1f) }
    val corrector = KeyboardCorrector(TypeCorrector.FLOAT_ALL_VALUES)
    EditValueBottomSheet(
        isShowKeyboard = false,
        valueState = state,
        title = "Использовать софт-кнопку для сканера",
        keyboardCorrector = corrector,
        commitButton = positiveBottomSheetButtonData("Конечно!"),
        dismissButton = negativeBottomSheetButtonData("Нет!"),
        onCommit = EditFloatValueBottomSheetSampleCommit
    )
}
