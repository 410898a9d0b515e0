package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback that updates [RevealSwipeState.maxEndOffsetX] when the size of the
 * end offset container of the reveal swipe has changed.
 *
 * @param scope - the coroutine scope where to launch the offset update.
 * @param state - the state of the reveal swipe.
 * @param density - the density used to convert [swipeOffsetEnd] to pixels.
 * @param swipeOffsetEnd - the offset subtracted from the new width.
 */
private class EndOffsetSizeChanged(
    private val scope: CoroutineScope,
    private val state: RevealSwipeState,
    private val density: Density,
    private val swipeOffsetEnd: Dp,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // The state is written later in a coroutine, not while this callback runs.
        scope.launch {
            // The result truncates toward zero and is negative when the width is smaller than the
            // offset. Example: width 120px, 8dp at density 3.0 gives 24px, so 96.
            state.maxEndOffsetX = (size.width - with(density) {
                swipeOffsetEnd.toPx()
            }.toInt()).toFloat()
        }
    }
}
