package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.internal.Ref

/**
 * One horizontal swipe gesture: waits for a press, then for a move past the touch slop that
 * HorizontalSwipeDragFilter takes as horizontal (its horizontal part beats the vertical one times
 * horizontalSwipeableCoefficient). A move it leaves unconsumed lets the vertical scroll of a list
 * have the gesture. Once taken, every move goes to onHorizontalDrag until the pointer is lifted
 * (onDragEnd) or the gesture is cancelled (onDragCancel).
 *
 * dragAmount is reported from the new pointer position back to the previous one, the way
 * RevealSwipe's offset rule (offset - dragAmount.x) reads it: a finger moving to the start gives a
 * positive x, and the row follows the finger.
 */
internal suspend fun AwaitPointerEventScope.revealSwipeDragGesture(
    onDragStart: (Offset) -> Unit,
    onHorizontalDrag: (change: PointerInputChange, dragAmount: Offset) -> Unit,
    onDragEnd: () -> Unit,
    onDragCancel: () -> Unit,
    horizontalSwipeableCoefficient: Double,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    val overOffset = Ref.LongRef()
    val filter = HorizontalSwipeDragFilter(horizontalSwipeableCoefficient, overOffset)
    var drag: PointerInputChange?
    do {
        drag = awaitTouchSlopOrCancellation(down.id, filter)
    } while (drag != null && !drag.isConsumed)
    if (drag == null) return

    onDragStart(drag.position)
    onHorizontalDrag(drag, -Offset(overOffset.element))
    val completed = horizontalDrag(drag.id) { change ->
        onHorizontalDrag(change, -change.positionChange())
        change.consume()
    }
    if (completed) onDragEnd() else onDragCancel()
}
