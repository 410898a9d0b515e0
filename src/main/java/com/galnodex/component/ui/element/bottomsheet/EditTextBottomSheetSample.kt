/*
 * Shows EditTextBottomSheet editing a remembered String that starts as "text", with isShowKeyboard
 * off and fixed title and button labels.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Both commit and dismiss go to empty handlers, so neither adds any effect of its own.
 */
internal val EditTextBottomSheetSample: @Composable () -> Unit = {
    val state = remember { mutableStateOf("text") }
    EditTextBottomSheet(
        isShowKeyboard = false,
        valueState = state,
        title = "Использовать софт-кнопку для сканера",
        commitButton = positiveBottomSheetButtonData("Конечно!"),
        dismissButton = negativeBottomSheetButtonData("Нет!"),
        onCommit = EditTextBottomSheetSampleCommit,
        onDismiss = EditTextBottomSheetSampleDismiss
    )
}
