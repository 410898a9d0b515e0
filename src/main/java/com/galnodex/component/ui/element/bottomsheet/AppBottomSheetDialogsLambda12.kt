package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Renders AppBottomSheetDialogsLambda11 as the content of BottomSheetContent.
 */
internal val AppBottomSheetDialogsLambda12: @Composable () -> Unit = {
    BottomSheetContent {
        AppBottomSheetDialogsLambda11()
    }
}
