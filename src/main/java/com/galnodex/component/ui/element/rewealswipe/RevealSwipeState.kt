package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material.DismissDirection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * State of a reveal swipe. offsetX is the horizontal offset of the top content in px: positive
 * shows the start content, negative the end content. The sizes and max offsets are measured by
 * the layout; targetOffset is where a drag settles when it ends.
 *
 * @param directions - the directions the content may be swiped in
 * @param isEnabled - false installs no swipe detector
 * @param isConfirmSwipe - true snaps a drag to the menu or back; false lets the content follow the
 * finger freely
 */
@Stable
class RevealSwipeState(
    val directions: Set<DismissDirection>,
    val isEnabled: Boolean = true,
    val isConfirmSwipe: Boolean = true,
) {
    val offsetX: Animatable<Float, AnimationVector1D> = Animatable(0f)

    var targetOffset by mutableFloatStateOf(0f)
    var maxStartOffsetX by mutableFloatStateOf(0f)
    var maxEndOffsetX by mutableFloatStateOf(0f)
    var sizeStart by mutableFloatStateOf(0f)
    var sizeEnd by mutableFloatStateOf(0f)

    suspend fun setAnimValue(animValue: Float) {
        offsetX.snapTo(animValue)
    }

    /** Shows the whole start content. */
    suspend fun animVisibleAreaStart() = settle(sizeStart)

    /** Shows the whole end content. */
    suspend fun animVisibleAreaEnd() = settle(-sizeEnd)

    /** Moves the content out of the way to the end, past the start content. */
    suspend fun animDiscardingStart() = settle(sizeStart)

    /** Moves the content out of the way to the start, past the end content. */
    suspend fun animDiscardingEnd() = settle(-sizeEnd)

    suspend fun animDefaultPosition() = settle(0f)

    /** Slides the content back over the hidden content. */
    suspend fun animatedClose() = settle(0f)

    suspend fun animateReset() = animatedClose()

    /** Puts the content back at once, without animation. */
    suspend fun reset() {
        targetOffset = 0f
        offsetX.snapTo(0f)
    }

    /** Closes the swipe, then runs onClosed (a menu action picked from the revealed content). */
    suspend fun animateTo(onClosed: () -> Unit) {
        animatedClose()
        onClosed()
    }

    private suspend fun settle(offset: Float) {
        targetOffset = offset
        offsetX.animateTo(offset)
    }
}

@Composable
fun rememberRevealSwipeState(
    directions: Set<DismissDirection> = setOf(DismissDirection.StartToEnd, DismissDirection.EndToStart),
): RevealSwipeState = remember { RevealSwipeState(directions) }
