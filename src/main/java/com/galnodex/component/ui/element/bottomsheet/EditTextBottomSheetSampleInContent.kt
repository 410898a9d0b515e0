package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Renders EditTextBottomSheetSample as the content of BottomSheetContent.
 */
internal val EditTextBottomSheetSampleInContent: @Composable () -> Unit = {
    BottomSheetContent {
        EditTextBottomSheetSample()
    }
}
