/*
 * Renders the EditFloat variant of the bottom-sheet content through EditValueBottomSheet, the same
 * composable the EditInt adapter uses. This variant also forwards a default value and the
 * stripTrailingZeros flag. It does not pass buttonsOrientation, so the sheet's own default for
 * that parameter applies.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalKeyCodes

internal class EditFloatSheetAdapter(
    private val data: AppBottomSheetState.Content.EditFloat,
    private val state: AppBottomSheetState,
) {

    @Composable
    operator fun invoke() {
        // Every argument comes straight from data except keyConfig. state.getKeyConfig builds it
        // from the content's keyConfig, its needListenKeys flag and the key codes that
        // LocalKeyCodes provides at this point in the composition.
        EditValueBottomSheet(
            dataState = data.dataState,
            isShowKeyboard = data.isShowKeyboard,
            valueState = data.valueState,
            title = data.title,
            step = data.step,
            default = data.default,
            maxValue = data.maxValue,
            minValue = data.minValue,
            question = data.question,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            neutralButton = data.neutralButton,
            onCommit = data.onCommit,
            onDismiss = data.onDismiss,
            onNeutral = data.onNeutral,
            validators = data.validators,
            keyboardCorrector = data.keyboardCorrector,
            stripTrailingZeros = data.stripTrailingZeros,
            needListenKeys = data.needListenKeys,
            keyConfig = state.getKeyConfig(data.keyConfig, data.needListenKeys, LocalKeyCodes.current),
        )
    }
}
