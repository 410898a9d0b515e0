package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Renders CommitBottomSheetTwoButtonSample as the content of BottomSheetContent.
 */
internal val CommitBottomSheetTwoButtonSampleInContent: @Composable () -> Unit = {
    BottomSheetContent {
        CommitBottomSheetTwoButtonSample()
    }
}
