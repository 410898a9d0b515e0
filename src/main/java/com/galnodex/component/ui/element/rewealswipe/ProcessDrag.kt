/*
 * Applies one horizontal drag step: it snaps offsetX by the drag delta, consumes the pointer
 * change when the step is in an allowed direction, and records in targetOffset where release
 * should spring to. Negative offsets are bounded by maxEndOffsetX and positive ones by
 * maxStartOffsetX.
 */
package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.material.DismissDirection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max
import kotlin.math.min

// Moves the content by one drag step and picks the offset it settles to.
internal class ProcessDrag(private val state: RevealSwipeState,
                          private val dragAmount: Offset,
                          private val change: PointerInputChange,
                          private val localDensity: Density,
                          private val menuPadding: Dp
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		if (state.isConfirmSwipe) {
			val offset = state.offsetX.value + dragAmount.x
			val isGoingLeft = offset < 0f
			val isGoingRight = offset > 0f
			val mDragToLeft = dragAmount.x < 0f
			val mDragToRight = dragAmount.x > 0f
			val mEndToStart = state.directions.contains(DismissDirection.EndToStart)
			val mStartToEnd = state.directions.contains(DismissDirection.StartToEnd)

			if (mEndToStart && mDragToLeft && isGoingLeft) {
				change.consume()
				// Past a third of the width, the target opens fully plus padding: with
				// maxEndOffsetX 300 and offset -120, -120 <= -100 gives -300 minus menuPadding in
				// px.
				state.targetOffset = if (offset <= -state.maxEndOffsetX / 3) {
					-state.maxEndOffsetX - with(localDensity) { menuPadding.toPx() }
				} else {
					0f
				}
				// Overscroll stops 50 px past the width: offset -400 with maxEndOffsetX 300 snaps
				// to -350.
				state.offsetX.snapTo(
					targetValue = max(offset, -(state.maxEndOffsetX + 50))
				)
			} else if (mEndToStart && mDragToRight && isGoingLeft) {
				change.consume()
				// Dragging back closes only past two thirds: with width 300, offset -150 > -200
				// sets target 0; otherwise the earlier target stays.
				if (offset > -(state.maxEndOffsetX * (2f / 3))) state.targetOffset = 0f
				state.offsetX.snapTo(offset)

			} else if (mStartToEnd && mDragToRight && isGoingRight) {
				change.consume()
				state.targetOffset = if (offset >= state.maxStartOffsetX / 3) {
					state.maxStartOffsetX + with(localDensity) { menuPadding.toPx() }
				} else {
					0f
				}
				state.offsetX.snapTo(
					targetValue = min(offset, state.maxStartOffsetX + 50)
				)
			} else if (mStartToEnd && mDragToLeft && isGoingRight) {
				change.consume()
				// Mirror of the leftward case: with maxStartOffsetX 300, the target resets to 0
				// once offset drops below 200.
				if (offset < state.maxStartOffsetX * (2f / 3)) state.targetOffset = 0f
				state.offsetX.snapTo(offset)

			} else {
				// A disallowed direction, zero delta or offset exactly 0 leaves offsetX and the
				// change untouched and springs back to 0 on release.
				state.targetOffset = 0f
			}
		} else {
			// Without confirmation the content follows the finger with no bounds.
			val newPoint = state.offsetX.value + dragAmount.x
			state.targetOffset = newPoint
			state.offsetX.snapTo(newPoint)
		}
	}
}
