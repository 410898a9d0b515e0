package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback that updates [RevealSwipeState.maxStartOffsetX] when the size of the
 * start offset container of the reveal swipe has changed.
 *
 * @param scope - the coroutine scope where to launch the offset update.
 * @param state - the state of the reveal swipe.
 * @param density - the density used to convert [swipeOffsetStart] to pixels.
 * @param swipeOffsetStart - the offset subtracted from the new width.
 */
private class StartOffsetSizeChanged(
    private val scope: CoroutineScope,
    private val state: RevealSwipeState,
    private val density: Density,
    private val swipeOffsetStart: Dp,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // The state is written later in a coroutine, not while this callback runs.
        scope.launch {
            // The result truncates toward zero and is negative when the width is smaller than the
            // offset. Example: width 200px, 16dp at density 2.0 gives 32px, so 168.
            state.maxStartOffsetX = (size.width - with(density) {
                swipeOffsetStart.toPx()
            }.toInt()).toFloat()
        }
    }
}
