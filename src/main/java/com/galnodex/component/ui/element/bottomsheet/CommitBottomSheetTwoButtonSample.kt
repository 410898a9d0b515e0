package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Shows CommitBottomSheet with fixed texts; the positive button goes to a no-op handler and the
 * negative one does nothing.
 */
internal val CommitBottomSheetTwoButtonSample: @Composable () -> Unit = {
    CommitBottomSheet(
        title = "Привет",
        question = "Продолжим?",
        text = "Хочешь кабачков и пельменей?",
        textValues = emptyList(),
        buttons = BottomSheetButtons.Builder()
            .button(positiveBottomSheetButtonData("Конечно!"), CommitBottomSheetTwoButtonSamplePositiveClick)
            .button(negativeBottomSheetButtonData("Нет!")) {}
            .build()
    )
}
