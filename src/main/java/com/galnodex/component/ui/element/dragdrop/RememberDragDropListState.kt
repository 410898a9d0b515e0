/*
 * Creates the drag state once and remembers it across recompositions. Because remember has no
 * keys, callbacks or lists passed in later are ignored, and the first values stay in use for the
 * life of this composition.
 */
@file:JvmName("DragDropListStateKt")

package com.galnodex.component.ui.element.dragdrop

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberDragDropListState(
    state: LazyListState = rememberLazyListState(),
    onMove: (Int, Int) -> Unit,
    onMoveFinished: (Int, Int) -> Unit,
    onMoveStart: () -> Unit,
    list: List<Int> = emptyList(),
): DragDropListState {
    return remember {
        DragDropListStateImpl(
            lazyListState = state,
            onMove = onMove,
            onMoveFinished = onMoveFinished,
            onMoveStart = onMoveStart,
            notDraggableIndexes = list,
        )
    }
}
