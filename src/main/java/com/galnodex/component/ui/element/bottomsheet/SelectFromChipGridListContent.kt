/*
 * Renders a SelectFromChipGridList content as a chip grid bottom sheet, passing its fields
 * unchanged to ChipGridListBottomSheet.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.localKeyCodes

/**
 * No scroll state is created here, unlike the flow and list variants; columnCount, canBeEmpty and
 * bottomContent are forwarded as given.
 */
@Composable
internal fun <T> AppBottomSheetState.Content.SelectFromChipGridList<T>.Render(sheetState: AppBottomSheetState) {
    // The key configuration is what sheetState.getKeyConfig returns for this content's keyConfig,
    // its needListenKeys flag and the key codes current in composition.
    ChipGridListBottomSheet(
        state = dataState,
        selectedValueState = selectedValueState,
        isItemsClickable = isItemsClickable,
        title = title,
        values = values,
        textItem = textItem,
        onSelect = onSelect,
        question = question,
        validators = validators,
        columnCount = columnCount,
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
        topContent = topContent,
        bottomContent = bottomContent
    )
}
