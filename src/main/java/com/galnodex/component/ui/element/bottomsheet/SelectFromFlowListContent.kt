/*
 * Renders a SelectFromFlowList content as a single-select flow-list bottom sheet by forwarding its
 * fields to FlowListBottomSheet, together with a scroll state and a resolved key configuration.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import com.galnodex.component.theme.localKeyCodes

/**
 * A scroll state held by the content is used when present, so a caller can keep or drive the
 * scroll position; a scroll state is remembered for this composition only when the content's
 * scrollState is null.
 */
@Composable
internal fun <T> AppBottomSheetState.Content.SelectFromFlowList<T>.Render(sheetState: AppBottomSheetState) =
    FlowListBottomSheet(
        dataState = dataState,
        scrollState = scrollState ?: rememberScrollState(),
        selectedValueState = selectedValueState,
        isHasSearch = isHasSearch,
        isItemsClickable = isItemsClickable,
        title = title,
        values = values,
        textItem = textItem,
        onSelect = onSelect,
        question = question,
        validators = validators,
        canBeEmpty = canBeEmpty,
        buttonsOrientation = buttonsOrientation,
        commitButton = commitButton,
        dismissButton = dismissButton,
        neutralButton = neutralButton,
        onCommit = onCommit,
        onDismiss = onDismiss,
        onNeutral = onNeutral,
        needListenKeys = needListenKeys,
        keyConfig = sheetState
            .getKeyConfig(keyConfig, needListenKeys,  keyCodes = localKeyCodes.current),
        topContent = topContent
    )
