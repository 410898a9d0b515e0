package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Renders AppBottomSheetDialogsLambda9 as the content of BottomSheetContent.
 */
internal val AppBottomSheetDialogsLambda10: @Composable () -> Unit = {
    BottomSheetContent {
        AppBottomSheetDialogsLambda9()
    }
}
