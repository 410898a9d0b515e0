package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The state is remembered, so the value starting at true persists across recomposition. onCancel
 * is null and the result handler ignores its input.
 */
internal val AppBottomSheetDialogsLambda9: @Composable () -> Unit = {
    val state = remember { mutableStateOf(true) }
    EditBooleanBottomSheet(
        editedValue = state,
        labelText = "Выберите значение",
        positiveButtonData = positiveBottomSheetButtonData("Конечно!"),
        negativeButtonData = negativeBottomSheetButtonData("Нет!"),
        onResult = AppBottomSheetDialogsLambda9Callback,
        onCancel = null
    )
}
