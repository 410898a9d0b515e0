package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Shows CommitBottomSheet with fixed texts; the positive button goes to a no-op handler and the
 * negative one does nothing.
 */
internal val AppBottomSheetDialogsLambda5: @Composable () -> Unit = {
    CommitBottomSheet(
        title = "Привет",
        question = "Продолжим?",
        text = "Хочешь кабачков и пельменей?",
        textValues = emptyList(),
        buttons = BottomSheetButtons.Builder()
            .button(positiveBottomSheetButtonData("Конечно!"), AppBottomSheetDialogsLambda5Action)
            .button(negativeBottomSheetButtonData("Нет!")) {}
            .build()
    )
}
