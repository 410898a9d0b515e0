/*
 * Describes the contract for dragging items to reorder a lazy list: drag lifecycle callbacks, the
 * dragged item's current index, its visual displacement, and the amount of overscroll.
 */
package com.galnodex.component.ui.element.dragdrop

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset

interface DragDropListState {
    val currentIndexOfDraggedItem: Int?
    val elementDisplacement: Float?
    val lazyListState: LazyListState

    fun checkForOverScroll(): Float
    fun onDrag(offset: Offset)
    fun onDragEnd()
    fun onDragInterrupted()
    fun onDragStart(offset: Offset)
}
