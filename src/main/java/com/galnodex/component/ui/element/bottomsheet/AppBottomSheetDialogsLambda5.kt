package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Shows CommitBottomSheet with fixed texts, sends its result to a no-op handler and passes null
 * for onCancel.
 */
internal val AppBottomSheetDialogsLambda5: @Composable () -> Unit = {
    CommitBottomSheet(
        title = "Привет",
        message = "Продолжим?",
        secondMessage = "Хочешь кабачков и пельменей?",
        positiveButtonData = positiveBottomSheetButtonData("Конечно!"),
        negativeButtonData = negativeBottomSheetButtonData("Нет!"),
        onResult = AppBottomSheetDialogsLambda5Action,
        onCancel = null
    )
}
