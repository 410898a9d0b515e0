/*
 * Wraps content in a box that can be dragged up or down and snaps either back to rest or to a
 * dismissed position one content-height away. The outer box measures its own height into
 * remembered state. That height sets the anchors and the drag resistance passed to swipeable,
 * whose offset then moves the inner box.
 */
package com.galnodex.component.ui.element.swipe

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

private const val DEFAULT_FACTOR = 1.0f

private const val EMPTY_FACTOR = 0f

@Composable
fun rememberVerticalDismissState(
    value: VerticalDismissValue = VerticalDismissValue.USUAL,
    confirmChange: (VerticalDismissValue) -> Boolean = { true }
): VerticalDismissState {
    // With no keys, later values of value or confirmChange are ignored after the first
    // composition.
    return remember { VerticalDismissState(value, confirmChange) }
}

@ExperimentalMaterialApi
@Composable
fun VerticalSwipeToDismiss(
    modifier: Modifier,
    state: VerticalDismissState,
    directions: Set<VerticalDismissDirection> = setOf(
        VerticalDismissDirection.TOP_TO_BOTTOM,
        VerticalDismissDirection.BOTTOM_TO_TOP
    ),
    content: @Composable () -> Unit
) {
    BoxWithConstraints(modifier = modifier) {
        // Starts at 0, so the first composition has only the rest anchor; onSizeChanged then
        // triggers a recomposition that adds the dismiss anchors.
        val contentSize = remember { mutableStateOf(0f) }

        // для контроля сдвигов
        val maxOffset: Float
        // Anchors are pixel offsets; a 400 px height with both directions gives 0 to USUAL, 400 to
        // DISMISSED_TO_BOTTOM and -400 to DISMISSED_TO_TOP.
        val anchors: MutableMap<Float, VerticalDismissValue> = mutableMapOf(0f to VerticalDismissValue.USUAL)
        // Stays 0 unless its direction is allowed, and is passed as the resistance at the matching
        // bound.
        var topResistanceFactor = EMPTY_FACTOR
        var bottomResistanceFactor = EMPTY_FACTOR

        if (contentSize.value != 0f) {
            if (directions.contains(VerticalDismissDirection.TOP_TO_BOTTOM)) {
                maxOffset = contentSize.value
                anchors[maxOffset] = VerticalDismissValue.DISMISSED_TO_BOTTOM
                topResistanceFactor = DEFAULT_FACTOR
            }
            if (directions.contains(VerticalDismissDirection.BOTTOM_TO_TOP)) {
                val minOffset = -contentSize.value
                anchors[minOffset] = VerticalDismissValue.DISMISSED_TO_TOP
                bottomResistanceFactor = DEFAULT_FACTOR
            }
        }

        // A half threshold means a release past 200 px of a 400 px height snaps to the dismissed
        // anchor.
        Box(
            modifier = Modifier
                .onSizeChanged { contentSize.value = it.height.toFloat() }
                .swipeable(
                    state = state,
                    anchors = anchors,
                    orientation = Orientation.Vertical,
                    thresholds = { _, _ ->
                        FractionalThreshold(1f / 2f)
                    },
                    resistance = ResistanceConfig(
                        basis = contentSize.value,
                        factorAtMin = bottomResistanceFactor,
                        factorAtMax = topResistanceFactor
                    )
                )
        ) {
            Box(modifier = Modifier.offset {
                var offsetY = 0
                // The offset can be NaN before anchors are applied, so the content then stays at
                // 0.
                if (!state.offset.value.isNaN()) {
                    offsetY = state.offset.value.roundToInt()
                }
                IntOffset(0, offsetY)
            }) {
                content()
            }
        }
    }
}
