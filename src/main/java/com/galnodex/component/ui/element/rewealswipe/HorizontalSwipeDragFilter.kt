package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Callback that compares the horizontal and vertical drag amounts of the swipe drag, and if the
 * horizontal one is bigger than the vertical one multiplied by [horizontalSwipeableCoefficient],
 * it consumes the change and stores the drag amount in [overOffset].
 *
 * @param horizontalSwipeableCoefficient - the coefficient to use on the vertical
 * delta to determine whether the one to use is the horizontal one.
 * @param overOffset - [Ref.LongRef] where to store the packed drag amount.
 */
internal class HorizontalSwipeDragFilter(
    private val horizontalSwipeableCoefficient: Double,
    private val overOffset: Ref.LongRef,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Example with coefficient 2.0: (30, 10) passes because 30 > 20, and (15, 10) fails. When
        // the check fails, the change is not consumed and overOffset keeps its previous value.
        if (abs(offset.x) > abs(offset.y) * horizontalSwipeableCoefficient) {
            change.consume()
            // Both axes are stored packed in one Long, so the vertical part is kept too.
            overOffset.element = offset.packedValue
        }
    }
}
