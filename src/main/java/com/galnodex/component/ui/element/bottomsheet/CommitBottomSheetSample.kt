package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Only a negative button is supplied, and scaffoldParams is passed as null.
 */
internal val CommitBottomSheetSample: @Composable () -> Unit = {
    CommitBottomSheet(
        title = "Привет",
        description = "Продолжим?",
        message = "Хочешь кабачков и пельменей?",
        negativeButtonData = negativeBottomSheetButtonData(
            buttonText = "Нет!"
        ),
        scaffoldParams = null
    )
}
