package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The state is remembered, so the value starting at true persists across recomposition. The result
 * handler ignores its input.
 */
internal val EditBooleanBottomSheetSample: @Composable () -> Unit = {
    val state = remember { mutableStateOf(true) }
    EditBooleanBottomSheet(
        valueState = state,
        title = "Выберите значение",
        commitButton = positiveBottomSheetButtonData("Конечно!"),
        dismissButton = negativeBottomSheetButtonData("Нет!"),
        onCommit = EditBooleanBottomSheetSampleCommit
    )
}
