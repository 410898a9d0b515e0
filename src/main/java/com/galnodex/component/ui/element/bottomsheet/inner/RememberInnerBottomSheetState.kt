/*
 * Creates an InnerBottomSheetState once per call site and keeps it across recompositions.
 */
package com.galnodex.component.ui.element.bottomsheet.inner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun rememberInnerBottomSheetState(
    density: Density = LocalDensity.current,
    sheetPeekHeight: Dp = 0.dp,
    dismissOnClose: Boolean = true,
    sheetContent: @Composable() (() -> Unit)? = null
): InnerBottomSheetState {
    // remember has no keys, so later changes to any argument are ignored after the first
    // composition.
    return remember {
        InnerBottomSheetState(density, sheetContent, sheetPeekHeight, dismissOnClose)
    }
}
