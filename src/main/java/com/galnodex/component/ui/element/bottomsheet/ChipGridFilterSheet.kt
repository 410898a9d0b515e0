/*
 * Shows a ChipGridListBottomSheet over seven fixed strings, using each string as its own chip
 * label and dropping whatever selection result comes back.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

internal val ChipGridFilterSheet: @Composable () -> Unit = {
    val columns = remember { mutableStateOf(2) }

    ChipGridListBottomSheet(
        columns = columns,
        title = "Настройки фильтров",
        minChipWidthDp = 2,
        values = listOf(
            "Активные", "Проактивные", "Гиперактивные", "Выгруженные",
            "Вгруженные", "Завершенные", "Перезавершенные"
        ),
        chipLabel = ChipLabelValue,
        bottomSheetParams = positiveBottomSheetButtonData(
            buttonText = "Конечно!"
        ),
        onResult = ChipSelectionIgnored,
        topBarUi = AppBottomSheetDialogsComposables.`lambda-17`,
        contentFooterUi = AppBottomSheetDialogsComposables.`lambda-18`
    )
}
