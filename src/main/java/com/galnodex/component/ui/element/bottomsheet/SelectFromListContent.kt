/*
 * Renders a SelectFromList content as a lazy-list bottom sheet through ListBottomSheet, forwarding
 * the content's fields.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import com.galnodex.component.theme.localKeyCodes

/**
 * Uses rememberLazyListState rather than a plain scroll state, matching a lazy list; with its
 * default arguments the list starts at the first item whenever this state is newly remembered.
 */
@Composable
internal fun <T> AppBottomSheetState.Content.SelectFromList<T>.Render(sheetState: AppBottomSheetState) {
    ListBottomSheet(
        dataState = dataState,
        scrollState = rememberLazyListState(),
        selectedValueState = selectedValueState,
        title = title,
        values = values,
        textItem = textItem,
        onSelect = onSelect,
        question = question,
        validators = validators,
        buttonsOrientation = buttonOrientation,
        commitButton = commitButton,
        dismissButton = dismissButton,
        neutralButton = neutralButton,
        onCommit = onCommit,
        onDismiss = onDismiss,
        onNeutral = onNeutral,
        needListenKeys = needListenKeys,
        keyConfig = sheetState
            .getKeyConfig(keyConfig, needListenKeys,  keyCodes = localKeyCodes.current),
    )
}
