/*
 * Renders the EditIntSlide variant through EditValueWithSliderBottomSheet. It passes the same set
 * of arguments as the EditFloatSlide adapter, read here from the EditIntSlide content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalKeyCodes

internal class EditIntSlideSheetAdapter(
    private val data: AppBottomSheetState.Content.EditIntSlide,
    private val state: AppBottomSheetState,
) {

    /**
     * Because invoke reads LocalKeyCodes.current, it is composable and must be called within a
     * composition. The resolved keyConfig combines those codes with the content's keyConfig and
     * needListenKeys.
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
