/*
 * Renders a SelectFromGridList content as a grid bottom sheet through GridListBottomSheet; this
 * variant is not generic, passes an icon and draws each cell with the content's onDrawItem instead
 * of a textItem mapper.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.localKeyCodes

/**
 * No scroll state is passed; key handling is resolved from the owning sheet state and the current
 * localKeyCodes.
 */
@Composable
internal fun AppBottomSheetState.Content.SelectFromGridList.Render(sheetState: AppBottomSheetState) =
    GridListBottomSheet(
        dataState = dataState,
        selectedValueState = selectedValueState,
        title = title,
        icon = icon,
        values = values,
        onSelect = onSelect,
        onDrawItem = onDrawItem,
        question = question,
        validators = validators,
        columnCount = columnCount,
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
        topContent = topContent,
        bottomContent = bottomContent
    )
