/*
 * Renders the EditInt variant of the bottom-sheet content through EditValueBottomSheet, which the
 * EditFloat adapter also uses. Unlike that adapter, it passes buttonsOrientation but no default
 * and no stripTrailingZeros. Those two parameters therefore fall back to the sheet's parameter
 * defaults.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalKeyCodes

internal class EditIntSheetAdapter(
    private val data: AppBottomSheetState.Content.EditInt,
    private val state: AppBottomSheetState,
) {

    @Composable
    operator fun invoke() {
        // Callbacks and validators are passed on as they are. All commit, dismiss and neutral
        // handling is therefore defined by the content object.
        EditValueBottomSheet(
            dataState = data.dataState,
            isShowKeyboard = data.isShowKeyboard,
            valueState = data.valueState,
            title = data.title,
            step = data.step,
            maxValue = data.maxValue,
            minValue = data.minValue,
            question = data.question,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            neutralButton = data.neutralButton,
            onCommit = data.onCommit,
            onDismiss = data.onDismiss,
            onNeutral = data.onNeutral,
            buttonsOrientation = data.buttonsOrientation,
            validators = data.validators,
            keyboardCorrector = data.keyboardCorrector,
            needListenKeys = data.needListenKeys,
            keyConfig = state.getKeyConfig(data.keyConfig, data.needListenKeys, LocalKeyCodes.current),
        )
    }
}
