/*
 * Renders the EditFloatSlide variant of the bottom-sheet content through
 * EditValueWithSliderBottomSheet, the composable the EditIntSlide adapter also uses. It forwards
 * step, maxValue, minValue, validators and buttonsOrientation. It forwards no keyboard corrector
 * and no default value.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalKeyCodes

internal class EditFloatSlideSheetAdapter(
    private val data: AppBottomSheetState.Content.EditFloatSlide,
    private val state: AppBottomSheetState,
) {

    /**
     * state.getKeyConfig recomputes keyConfig on every run of invoke. It uses the LocalKeyCodes
     * value that is current in that composition.
     */
    @Composable
    operator fun invoke() {
        EditValueWithSliderBottomSheet(
            dataState = data.dataState,
            isShowKeyboard = data.isShowKeyboard,
            valueState = data.valueState,
            title = data.title,
            step = data.step,
            maxValue = data.maxValue,
            minValue = data.minValue,
            question = data.question,
            validators = data.validators,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            neutralButton = data.neutralButton,
            onCommit = data.onCommit,
            onDismiss = data.onDismiss,
            onNeutral = data.onNeutral,
            buttonsOrientation = data.buttonsOrientation,
            needListenKeys = data.needListenKeys,
            keyConfig = state.getKeyConfig(data.keyConfig, data.needListenKeys, LocalKeyCodes.current),
        )
    }
}
