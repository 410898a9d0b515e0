/*
 * Renders the EditBoolean variant of the bottom-sheet content through EditBooleanBottomSheet,
 * copying across its title, question, buttons, callbacks and value state. Unlike the numeric
 * adapters, it passes no keyboard flag.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalKeyCodes

internal class EditBooleanSheetAdapter(
    private val data: AppBottomSheetState.Content.EditBoolean,
    private val state: AppBottomSheetState,
) {

    @Composable
    operator fun invoke() {
        // The content's onValueChange goes to the sheet's onValueChanged parameter. Key codes come
        // from the nearest LocalKeyCodes provider.
        EditBooleanBottomSheet(
            dataState = data.dataState,
            valueState = data.valueState,
            title = data.title,
            question = data.question,
            commitButton = data.commitButton,
            dismissButton = data.dismissButton,
            neutralButton = data.neutralButton,
            onCommit = data.onCommit,
            onDismiss = data.onDismiss,
            onNeutral = data.onNeutral,
            onValueChanged = data.onValueChange,
            needListenKeys = data.needListenKeys,
            keyConfig = state.getKeyConfig(data.keyConfig, data.needListenKeys, LocalKeyCodes.current)
        )
    }
}
