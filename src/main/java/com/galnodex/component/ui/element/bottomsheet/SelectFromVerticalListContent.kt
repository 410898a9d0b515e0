/*
 * Renders a SelectFromVerticalList bottom sheet content by passing each of its settings straight
 * to VerticalListBottomSheet. The owning AppBottomSheetState builds the key configuration from the
 * list's keyConfig, its needListenKeys flag and the key codes in the current theme composition
 * local.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import com.galnodex.component.theme.localKeyCodes

internal class SelectFromVerticalListContent<T>(
    private val list: AppBottomSheetState.Content.SelectFromVerticalList<T>,
    private val owner: AppBottomSheetState
) {
    @Composable
    fun Content() {
        // The scroll position lives in a state remembered here, not in the list content. It
        // survives recompositions only while this call stays in composition.
        VerticalListBottomSheet(
            dataState = list.dataState,
            scrollState = rememberLazyListState(),
            selectedValueState = list.selectedValueState,
            isItemsClickable = list.isItemsClickable,
            isHasSearch = list.isHasSearch,
            title = list.title,
            values = list.values,
            canBeEmpty = list.canBeEmpty,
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
            textItem = list.textItem,
            topContent = list.topContent
        )
    }
}
