package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Only a negative button is supplied.
 */
internal val CommitBottomSheetSample: @Composable () -> Unit = {
    CommitBottomSheet(
        title = "Привет",
        question = "Продолжим?",
        text = "Хочешь кабачков и пельменей?",
        textValues = emptyList(),
        buttons = BottomSheetButtons.Builder()
            .button(negativeBottomSheetButtonData(text = "Нет!")) {}
            .build()
    )
}
