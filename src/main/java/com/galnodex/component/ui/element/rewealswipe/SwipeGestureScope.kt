/*
 * Pointer-input block that connects a horizontal swipe detector to the reveal logic: each drag
 * event goes through DragHandler to ProcessDrag, which moves the offset and picks a target, and
 * drag end goes through LaunchOffsetAnimation to spring toward that target. Both handlers share
 * the state, scope and animation holder given here.
 */
package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

// Listens for horizontal swipes while the state is enabled.
internal class SwipeGestureScope(
    private val state: RevealSwipeState,
    private val horizontalSwipeableCoefficient: Double,
    private val coroutineScope: CoroutineScope,
    private val animationOffset: State<Animatable<Float, AnimationVector1D>>,
    private val localDensity: Density,
    private val menuPadding: Dp
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // isEnabled is checked only when this block starts, so disabling later does not stop a
        // detector already running.
        if (state.isEnabled) {
            pointerInputScope.detectHorizontalSwipeDragGestures(
                horizontalSwipeableCoefficient = horizontalSwipeableCoefficient,
                onDragEnd = LaunchOffsetAnimation(coroutineScope, state, animationOffset),
                onHorizontalDrag = DragHandler(coroutineScope, state, localDensity, menuPadding)
            )
        }
    }
}
