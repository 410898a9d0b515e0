package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Remember has no keys, so arguments only seed the state; later changes are ignored.
 */
@Composable
fun rememberSelectUnitScreenState(
    text: String,
    isEnabled: Boolean,
    isVisible: Boolean
): SelectUnitScreenState = remember {
    SelectUnitScreenStateImpl(
        text = text,
        isEnabled = isEnabled,
        isVisible = isVisible
    )
}
