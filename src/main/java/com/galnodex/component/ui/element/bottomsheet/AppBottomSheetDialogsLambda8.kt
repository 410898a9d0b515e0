package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Renders AppBottomSheetDialogsLambda7 as the content of BottomSheetContent.
 */
internal val AppBottomSheetDialogsLambda8: @Composable () -> Unit = {
    BottomSheetContent {
        AppBottomSheetDialogsLambda7()
    }
}
