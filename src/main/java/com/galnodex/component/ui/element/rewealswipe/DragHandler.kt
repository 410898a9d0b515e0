/*
 * Adapts the drag callback's pointer change and drag amount into a ProcessDrag block, launched on
 * the given scope so that the suspending snapTo calls can run outside the callback.
 */
package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragHandler(private val coroutineScope: CoroutineScope,
                          private val state: RevealSwipeState,
                          private val localDensity: Density,
                          private val menuPadding: Dp) : (PointerInputChange, Offset) -> Unit {

    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Each drag event launches its own coroutine, so the gesture callback returns at once
        // instead of waiting for the offset update.
        coroutineScope.launch(block = ProcessDrag(state, dragAmount, change, localDensity, menuPadding))
    }
}
