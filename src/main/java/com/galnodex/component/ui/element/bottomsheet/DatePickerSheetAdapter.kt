/*
 * Renders the DatePicker variant of the bottom-sheet content by passing its fields, unchanged, to
 * DatePickerBottomSheet. The key configuration is the one value not read directly from the
 * content: the shared sheet state resolves it while composing.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalKeyCodes

internal class DatePickerSheetAdapter(
    private val data: AppBottomSheetState.Content.DatePicker,
    private val state: AppBottomSheetState,
) {
    /**
     * The opt-in allows the experimental Compose UI API. Because invoke reads LocalKeyCodes, it
     * must run inside a composition.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        DatePickerBottomSheet(
            dataState = data.dataState,
            isShowKeyboard = data.isShowKeyboard,
            title = data.title,
            keyboardType = data.keyboardType,
            question = data.question,
            currentValue = data.currentValue,
            mask = data.mask,
            dateRange = data.dateRange,
            validators = data.validators,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            onCommit = data.onCommit,
            onDismiss = data.onDismiss,
            needListenKeys = data.needListenKeys,
            keyConfig = state.getKeyConfig(data.keyConfig, data.needListenKeys, LocalKeyCodes.current)
        )
    }
}
