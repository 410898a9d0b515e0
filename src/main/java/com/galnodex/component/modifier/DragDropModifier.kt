/*
 * Two Compose modifiers split drag-and-drop reordering of a lazy list between the list container
 * and each item, and both share one DragDropListState. The container modifier turns long-press
 * drag gestures into calls on that state. It also scrolls the list whenever the state reports a
 * non-zero overscroll amount. Each item modifier checks whether its index is the dragged one, then
 * shifts it by the drag displacement and animates its alpha, tilt and drawing order.
 */
package com.galnodex.component.modifier

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import com.galnodex.component.ui.element.dragdrop.DragDropListState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Расширение для добавления функциональности drag and drop к LazyColumn или LazyRow.
 */
fun Modifier.dragDropList(dragDropListState: DragDropListState): Modifier = composed {
    val scope = rememberCoroutineScope()
    // The job is kept across recompositions, so while one overscroll scroll is still running,
    // further drag events launch no new one and scrolls do not pile up.
    var overscrollJob by remember { mutableStateOf<Job?>(null) }

    this.pointerInput(Unit) {
        detectDragGesturesAfterLongPress(
            onDrag = { change, offset ->
                change.consume()
                dragDropListState.onDrag(offset = offset)

                if (overscrollJob?.isActive == true) return@detectDragGesturesAfterLongPress

                dragDropListState
                    .checkForOverScroll()
                    .takeIf { it != 0f }
                    ?.let {
                        // The non-zero amount from checkForOverScroll is scrolled in a coroutine;
                        // a zero amount becomes null, so the elvis branch cancels the previous job
                        // instead.
                        overscrollJob = scope.launch {
                            dragDropListState.lazyListState.scrollBy(it)
                        }
                    } ?: run { overscrollJob?.cancel() }
            },
            onDragStart = { offset -> dragDropListState.onDragStart(offset) },
            onDragEnd = { 
                dragDropListState.onDragEnd()
                dragDropListState.onDragInterrupted()
            },
            onDragCancel = { 
                dragDropListState.onDragInterrupted() 
            }
        )
    }
}

/**
 * Расширение для добавления функциональности drag and drop к элементу списка.
 */
fun Modifier.dragDropItem(
    dragDropListState: DragDropListState,
    index: Int
): Modifier = composed {
    // Only the item at the dragged index gets a displacement; every other item gets null, which
    // becomes a translation of 0 in the graphics layer.
    val elementDisplacement = dragDropListState.elementDisplacement.takeIf {
        dragDropListState.currentIndexOfDraggedItem == index
    }
    
    val isDragging = dragDropListState.currentIndexOfDraggedItem == index
    
    // With no drag in progress every item stays at 1; during a drag only the dragged item stays at
    // 1 and the rest fade to 0.7.
    val animatedAlpha by animateFloatAsState(
        targetValue = if (dragDropListState.currentIndexOfDraggedItem == null || isDragging) 1f else 0.7f,
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = 50,
            easing = LinearOutSlowInEasing
        ),
        label = ""
    )

    val animatedRotation by animateFloatAsState(
        targetValue = if (isDragging) -2f else 0f,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearOutSlowInEasing
        ),
        label = ""
    )

    // This value moves from 0 to 1 for the dragged item and feeds zIndex, so that item draws above
    // its neighbours.
    val animatedAngle by animateFloatAsState(
        targetValue = if (isDragging) 1f else 0f,
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = 50,
            easing = LinearOutSlowInEasing
        ),
        label = ""
    )

    Modifier.graphicsLayer {
        translationY = elementDisplacement ?: 0f
    }
        .alpha(animatedAlpha)
        .rotate(animatedRotation)
        .zIndex(animatedAngle)
}
