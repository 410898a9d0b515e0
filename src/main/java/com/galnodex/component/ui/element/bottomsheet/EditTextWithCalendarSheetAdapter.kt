/*
 * Renders an edit-text sheet with a calendar by forwarding an EditTextWithCalendar descriptor to
 * EditTextWithCalendarBottomSheet. Compared with the plain edit-text adapter, it adds a mask and a
 * date range. It passes no topContent, maxLength, scan or button-orientation fields. The key
 * configuration is resolved through the sheet state in the same way.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalKeyCodes

internal class EditTextWithCalendarSheetAdapter(
    private val data: AppBottomSheetState.Content.EditTextWithCalendar,
    private val state: AppBottomSheetState
) {
    @Composable
    operator fun invoke() {
        // Here onValueChange is passed as onValueChangeCallback, unlike the plain edit-text
        // sheet's onValueChanged parameter.
        EditTextWithCalendarBottomSheet(
            dataState = data.dataState,
            isShowKeyboard = data.isShowKeyboard,
            valueState = data.valueState,
            keyboardType = data.keyboardType,
            singleLine = data.singleLine,
            maxLines = data.maxLines,
            mask = data.mask,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            onCommit = data.onCommit,
            onDismiss = data.onDismiss,
            neutralButton = data.neutralButton,
            onNeutral = data.onNeutral,
            title = data.title,
            placeholder = data.placeholder,
            question = data.question,
            onValueChangeCallback = data.onValueChange,
            validators = data.validators,
            needListenKeys = data.needListenKeys,
            keyConfig = state.getKeyConfig(
                keyConfig = data.keyConfig,
                needListenKeys = data.needListenKeys,
                keyCodes = LocalKeyCodes.current
            ),
            dateRange = data.dateRange
        )
    }
}
