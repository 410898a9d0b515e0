/*
 * Composable that shows BottomSheetContent with AppBottomSheetDialogsComposables.`lambda-3` as its
 * content.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

internal val BottomSheetContentLambda3: @Composable () -> Unit = {
    BottomSheetContent(
        content = AppBottomSheetDialogsComposables.`lambda-3`
    )
}
