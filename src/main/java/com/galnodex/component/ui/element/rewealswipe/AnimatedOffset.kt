/*
 * Supplies the content's layout offset from the animated horizontal value, keeping the vertical
 * position unchanged.
 */
package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// Horizontal offset of the content taken from the running animation.
internal class AnimatedOffset(private val animationOffset: State<Animatable<Float, AnimationVector1D>>) : (Density) -> IntOffset {
    /**
     * Kotlin roundToInt rounds to the nearest whole pixel with ties toward positive infinity, so
     * -120.6 gives -121 and 45.5 gives 46.
     */
    override fun invoke(density: Density): IntOffset = IntOffset(animationOffset.value.value.roundToInt(), 0)
}
