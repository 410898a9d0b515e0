/*
 * Runs as a coroutine block that animates the shared offset Animatable toward whatever target
 * offset drag handling last stored in the state.
 */
package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// Springs the content to the target offset of the state.
internal class AnimateOffset(private val state: RevealSwipeState,
                            private val animationOffset: State<Animatable<Float, AnimationVector1D>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Damping ratio 0.5 lets the spring overshoot before settling, and stiffness 200 sets its
        // speed; animateTo suspends until the value arrives or another animateTo or snapTo
        // interrupts it.
        animationOffset.value.animateTo(state.targetOffset, spring(0.5f, 200f));
    }
}
