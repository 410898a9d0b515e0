/*
 * Drag-end callback that launches AnimateOffset on the given scope, so releasing the finger
 * springs the offset to the target the last drag step chose.
 */
package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchOffsetAnimation(private val coroutineScope: CoroutineScope,
                                    private val state: RevealSwipeState,
                                    private val animationOffset: State<Animatable<Float, AnimationVector1D>>
) : () -> Unit {
	override fun invoke() {
		// Launching instead of suspending lets the callback return immediately, while the spring
		// runs for as long as the scope lives.
		coroutineScope.launch(block = AnimateOffset(state, animationOffset))
	}
}
