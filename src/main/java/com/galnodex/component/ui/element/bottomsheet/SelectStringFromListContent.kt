/*
 * Renders a SelectStringFromList bottom sheet content by forwarding its settings to
 * StringListBottomSheet. The owning AppBottomSheetState builds the key configuration from the
 * list's keyConfig, its needListenKeys flag and the theme's current key codes.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.localKeyCodes

internal class SelectStringFromListContent(
    private val list: AppBottomSheetState.Content.SelectStringFromList,
    private val owner: AppBottomSheetState
) {
    @Composable
    fun Content() {
        // Unlike the vertical list variant, this call passes no scroll state, isItemsClickable,
        // canBeEmpty, textItem or topContent.
        StringListBottomSheet(
            dataState = list.dataState,
            selectedValueState = list.selectedValueState,
            isHasSearch = list.isHasSearch,
            title = list.title,
            values = list.values,
            onSelect = list.onSelect,
            question = list.question,
            validators = list.validators,
            commitButton = list.commitButton,
            dismissButton = list.dismissButton,
            neutralButton = list.neutralButton,
            onCommit = list.onCommit,
            onDismiss = list.onDismiss,
            onNeutral = list.onNeutral,
            buttonsOrientation = list.buttonsOrientation,
            needListenKeys = list.needListenKeys,
            keyConfig = owner.getKeyConfig(
                keyConfig = list.keyConfig,
                needListenKeys = list.needListenKeys,
                keyCodes = localKeyCodes.current
            ),
        )
    }
}
