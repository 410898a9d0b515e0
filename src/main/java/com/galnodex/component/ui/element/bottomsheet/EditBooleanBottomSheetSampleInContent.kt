package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Renders EditBooleanBottomSheetSample as the content of BottomSheetContent.
 */
internal val EditBooleanBottomSheetSampleInContent: @Composable () -> Unit = {
    BottomSheetContent {
        EditBooleanBottomSheetSample()
    }
}
