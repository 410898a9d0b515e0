package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Renders AppBottomSheetDialogsLambda5 as the content of BottomSheetContent.
 */
internal val AppBottomSheetDialogsLambda6: @Composable () -> Unit = {
    BottomSheetContent {
        AppBottomSheetDialogsLambda5()
    }
}
