package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.ui.geometry.Offset

/**
 * Empty callback that ignores the given offset.
 */
private object NoOpOffsetCallback : (Offset) -> Unit {
    /**
     * Accepts any offset, including Offset.Zero, without any side effect.
     */
    override fun invoke(offset: Offset) { /* Do nothing */ }
}
