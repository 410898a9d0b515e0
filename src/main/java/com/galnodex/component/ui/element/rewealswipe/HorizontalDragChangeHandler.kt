package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

/**
 * Callback that passes a pointer change together with its position change
 * to the [onHorizontalDrag] callback.
 *
 * @param onHorizontalDrag - callback invoked with the change and its position change.
 */
private class HorizontalDragChangeHandler(
    private val onHorizontalDrag: (PointerInputChange, Offset) -> Unit,
) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        // positionChange is the delta from the previous pointer position, not an absolute
        // position. Nothing is consumed here; that is left to onHorizontalDrag.
        onHorizontalDrag(change, change.positionChange())
    }
}
