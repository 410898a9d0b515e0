/*
 * Tracks a vertical drag over a LazyList. onDragStart picks the visible item under the touch
 * point. onDrag adds up the vertical distance and moves the dragged index onto each neighbour it
 * overlaps, reporting every step through onMove. onDragEnd reports the starting and final indexes,
 * and onDragInterrupted resets everything. All drag state is Compose mutable state, so composables
 * that read it recompose as it changes. Indexes in notDraggableIndexes can never be picked up or
 * used as swap targets.
 */
package com.galnodex.component.ui.element.dragdrop

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import com.galnodex.component.ext.offsetEnd
import com.galnodex.component.ext.getVisibleItemInfoFor
import kotlinx.coroutines.Job

class DragDropListStateImpl(
    override val lazyListState: LazyListState,
    private val onMove: (Int, Int) -> Unit,
    private val onMoveFinished: (Int, Int) -> Unit,
    private val onMoveStart: () -> Unit,
    private val notDraggableIndexes: List<Int>,
) : DragDropListState {

    /**
     * Total vertical drag since the drag started, in pixels, with positive values meaning
     * downward.
     */
    private var draggedDistance by mutableStateOf(0f)
    private var initiallyDraggedElement by mutableStateOf<LazyListItemInfo?>(null)
    override var currentIndexOfDraggedItem: Int? by mutableStateOf(null)
    private var overscrollJob by mutableStateOf<Job?>(null)

    private val initialOffsets: Pair<Int, Int>?
        get() = initiallyDraggedElement?.let { Pair(it.offset, it.offsetEnd) }

    /**
     * The translation for drawing the dragged item: its original offset plus the dragged distance,
     * minus the layout offset of the slot it now occupies. For example, start offset 100 and
     * distance 130 with the current slot at 200 gives 30. The value is null when nothing is being
     * dragged or that slot is not visible.
     */
    override val elementDisplacement: Float?
        get() = currentIndexOfDraggedItem
            ?.let { lazyListState.getVisibleItemInfoFor(absoluteIndex = it) }
            ?.let { item ->
                (initiallyDraggedElement?.offset?.toFloat() ?: 0f) + draggedDistance - item.offset
            }

    private val currentElement: LazyListItemInfo?
        get() = currentIndexOfDraggedItem?.let {
            lazyListState.getVisibleItemInfoFor(absoluteIndex = it)
        }

    override fun onDragStart(offset: Offset) {
        val y = offset.y.toInt()
        // Takes the first visible item whose span from offset to offset plus size contains y, with
        // both ends inclusive. A y that falls on a shared edge therefore goes to the earlier item.
        val itemOnCoordinates = lazyListState.layoutInfo.visibleItemsInfo
            .firstOrNull { item ->
                !(item.offset > y || y > item.offset + item.size)
            }

        itemOnCoordinates?.let { element ->
            if (notDraggableIndexes.contains(element.index)) {
                onDragInterrupted()
            } else {
                currentIndexOfDraggedItem = element.index
                initiallyDraggedElement = element
                onMoveStart()
            }
        }
    }

    override fun onDragEnd() {
        val indexInit = initiallyDraggedElement?.index
        // Nothing is reported unless both the starting index and the current index are set.
        if (arrayOf(indexInit, currentIndexOfDraggedItem).contains(null)) {
            return
        }
        onMoveFinished(indexInit!!, currentIndexOfDraggedItem!!)
    }

    override fun onDragInterrupted() {
        draggedDistance = 0f
        currentIndexOfDraggedItem = null
        initiallyDraggedElement = null
        overscrollJob?.cancel()
    }

    override fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        // The item's original top and end, each shifted by draggedDistance, give the span the
        // dragged item covers now.
        initialOffsets?.let { (topOffset, bottomOffset) ->
            val startOffset = topOffset + draggedDistance
            val endOffset = bottomOffset + draggedDistance
            currentElement?.let { hovered ->
                lazyListState.layoutInfo.visibleItemsInfo
                    .filter { item ->
                        !(item.offsetEnd < startOffset || item.offset > endOffset || hovered.index == item.index)
                    }
                    .firstOrNull { item ->
                        if (startOffset - hovered.offset > 0) {
                            endOffset > item.offsetEnd
                        } else {
                            startOffset < item.offset
                        }
                    }
                    ?.also { item ->
                        if (!notDraggableIndexes.contains(item.index)) {
                            currentIndexOfDraggedItem?.let { current ->
                                onMove(current, item.index)
                            }
                            currentIndexOfDraggedItem = item.index
                        }
                    }
            }
        }
    }

    // How far the dragged item reaches past the viewport edge in the drag direction, or 0.
    override fun checkForOverScroll(): Float {
        return initiallyDraggedElement?.let {
            val startOffset = it.offset + draggedDistance
            val endOffset = it.offsetEnd + draggedDistance
            when {
                // For example, a dragged end at 900 with the viewport ending at 880 gives 20.
                // Moving up gives a negative value instead.
                draggedDistance > 0 -> (endOffset - lazyListState.layoutInfo.viewportEndOffset).takeIf { diff -> diff > 0 }
                draggedDistance < 0 -> (startOffset - lazyListState.layoutInfo.viewportStartOffset).takeIf { diff -> diff < 0 }
                else -> null
            }
        } ?: 0f
    }
}
