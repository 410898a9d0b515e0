/*
 * Keyframe setup for an IntSize animation lasting 300 ms, whose midpoint at 150 ms already has the
 * target width but still the initial height.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.unit.IntSize

internal class SearchSizeKeyframes(
    private val targetSize: IntSize,
    private val initialSize: IntSize
) : (KeyframesSpec.KeyframesSpecConfig<IntSize>) -> Unit {

    override fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<IntSize>) {
        with(keyframes) { IntSize(targetSize.width, initialSize.height) at 150 }
        keyframes.durationMillis = 300
    }
}
