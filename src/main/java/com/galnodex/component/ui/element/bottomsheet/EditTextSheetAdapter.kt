/*
 * Renders an edit-text bottom sheet by forwarding the fields of an EditText content descriptor to
 * EditTextBottomSheet. The key configuration is the one argument not copied straight across. It is
 * resolved through the sheet state from three inputs: the descriptor's own keyConfig, its
 * needListenKeys flag, and the key codes provided by the current composition through
 * LocalKeyCodes.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalKeyCodes

internal class EditTextSheetAdapter(
    private val data: AppBottomSheetState.Content.EditText,
    private val state: AppBottomSheetState
) {
    @Composable
    operator fun invoke() {
        // Two parameter names differ from their fields: onValueChange is passed as onValueChanged,
        // and buttonOrientation as buttonsOrientation. Renaming either side must be matched here.
        EditTextBottomSheet(
            dataState = data.dataState,
            isShowKeyboard = data.isShowKeyboard,
            valueState = data.valueState,
            topContent = data.topContent,
            keyboardType = data.keyboardType,
            singleLine = data.singleLine,
            maxLines = data.maxLines,
            maxLength = data.maxLength,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            onCommit = data.onCommit,
            onDismiss = data.onDismiss,
            neutralButton = data.neutralButton,
            onNeutral = data.onNeutral,
            title = data.title,
            placeholder = data.placeholder,
            question = data.question,
            onValueChanged = data.onValueChange,
            validators = data.validators,
            isCanScan = data.isCanScan,
            onScanByCameraClicked = data.onScanByCameraClicked,
            needListenKeys = data.needListenKeys,
            buttonsOrientation = data.buttonOrientation,
            keyConfig = state.getKeyConfig(
                keyConfig = data.keyConfig,
                needListenKeys = data.needListenKeys,
                keyCodes = LocalKeyCodes.current
            )
        )
    }
}
