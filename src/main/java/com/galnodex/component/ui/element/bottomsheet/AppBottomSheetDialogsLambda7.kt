package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The state is remembered, so a value written into it survives recomposition instead of resetting
 * to "text". Result and dismiss handlers are no-ops.
 */
internal val AppBottomSheetDialogsLambda7: @Composable () -> Unit = {
    val state = remember { mutableStateOf("text") }
    EditTextBottomSheet(
        isLoading = false,
        editedValue = state,
        hoverText = "Использовать софт-кнопку для сканера",
        positiveButtonData = positiveBottomSheetButtonData("Конечно!"),
        negativeButtonData = negativeBottomSheetButtonData("Нет!"),
        onResult = AppBottomSheetDialogsLambda7Callback,
        onCancel = null,
        onDismiss = AppBottomSheetDialogsLambda7OnDismiss
    )
}
