package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Renders EditFloatValueBottomSheetSample as the content of BottomSheetContent.
 */
internal val EditFloatValueBottomSheetSampleInContent: @Composable () -> Unit = {
    BottomSheetContent {
        EditFloatValueBottomSheetSample()
    }
}
