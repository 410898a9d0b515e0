package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.ui.unit.dp

/**
 * Sizes shared by bottom sheet contents.
 */
object BottomSheetDefaults {
    object Height {
        // Height of the empty box shown for content without its own view.
        val DefaultHeight = 56.dp
    }
}
