/*
 * Draws a multi-select flow-list bottom sheet from a MultiSelectFromFlowList content by handing
 * each of its fields to MultiFlowListBottomSheet, adding only a remembered scroll state and a key
 * configuration resolved through the owning AppBottomSheetState.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import com.galnodex.component.theme.localKeyCodes

/**
 * The scroll state is remembered here, so its position survives recomposition; key codes come from
 * the localKeyCodes composition local, which must be read inside composition.
 */
@Composable
internal fun <T> AppBottomSheetState.Content.MultiSelectFromFlowList<T>.Render(sheetState: AppBottomSheetState) =
    MultiFlowListBottomSheet(
        state = dataState,
        scrollState = rememberScrollState(),
        selectedValueState = selectedValueState,
        isHasSearch = isHasSearch,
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
            .getKeyConfig(keyConfig, needListenKeys, keyCodes = localKeyCodes.current),
        topContent = topContent
    )
