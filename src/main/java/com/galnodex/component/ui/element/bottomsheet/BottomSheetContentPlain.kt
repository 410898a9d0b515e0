/*
 * Composable that passes AppBottomSheetDialogsComposables.`lambda-1` to BottomSheetContent as its
 * only content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

internal val BottomSheetContentPlain: @Composable () -> Unit = {
    BottomSheetContent(
        content = AppBottomSheetDialogsComposables.`lambda-1`
    )
}
