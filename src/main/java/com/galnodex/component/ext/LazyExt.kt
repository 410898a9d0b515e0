package com.galnodex.component.ext

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState

fun LazyListState.getVisibleItemInfoFor(absoluteIndex: Int): LazyListItemInfo? {
    // Maps an absolute index into the visible window. Indices outside it give null, and first()
    // throws when nothing is visible.
    return layoutInfo.visibleItemsInfo.getOrNull(absoluteIndex - layoutInfo.visibleItemsInfo.first().index)
}

/**
 * Pixel position where the item ends along the main axis.
 */
val LazyListItemInfo.offsetEnd: Int
    get() = this.offset + this.size

/**
 * Scrolls to the item at [position] if it is not visible
 *
 * @param position the item to scroll
 * @param columnCount the number of columns displayed in the grid
 * @param isWithAnimation value of false scrolls immediately to the item without animation
 */
suspend fun LazyListState.scrollToItemIfNotVisible(position: Int, columnCount: Int = 1, isWithAnimation: Boolean = true) {
    // The upper bound is firstVisibleItemIndex plus the visible count, one past the last visible
    // index.
    val visibleItemsRange = firstVisibleItemIndex..(firstVisibleItemIndex + layoutInfo.visibleItemsInfo.size)
    // An empty list has nothing to scroll to.
    if (layoutInfo.totalItemsCount <= 0) return
    when {
        position < visibleItemsRange.first + columnCount -> {
            // Scrolls to the start of the target's row: position 7 with 3 columns gives index 6.
            val newIndex = position - position % columnCount
            if (isWithAnimation) animateScrollToItem(index = newIndex)
            else scrollToItem(index = newIndex)
        }
        position > visibleItemsRange.last - columnCount - 1 -> {
            // A negative offset aligns the item's end with the viewport end: a viewport of 800 and
            // an item of 100 give -700.
            val scrollToIndex = -layoutInfo.viewportSize.height + layoutInfo.visibleItemsInfo[0].size
            val newIndex = position
            if (isWithAnimation) animateScrollToItem(index = newIndex, scrollOffset = scrollToIndex)
            else scrollToItem(index = newIndex, scrollOffset = scrollToIndex)
        }
    }
}

/**
 * Scrolls to the item at [position] if it is not visible in using LazyGridState
 *
 * @param position the item to scroll
 * @param columnCount the number of columns displayed in the grid
 * @param isWithAnimation value of false scrolls immediately to the item without animation
 */
suspend fun LazyGridState.scrollToItemIfNotVisible(position: Int, columnCount: Int = 1, isWithAnimation: Boolean = true) {
    val visibleItemsRange = firstVisibleItemIndex..(firstVisibleItemIndex + layoutInfo.visibleItemsInfo.size)
    if (layoutInfo.totalItemsCount <= 0) return
    when {
        position < visibleItemsRange.first + columnCount -> {
            val newIndex = position - position % columnCount
            if (isWithAnimation) animateScrollToItem(index = newIndex)
            else scrollToItem(index = newIndex)
        }
        position > visibleItemsRange.last - columnCount - 1 -> {
            // Same bottom alignment as the list version, using the item height because grid sizes
            // are two-dimensional.
            val scrollToIndex = -layoutInfo.viewportSize.height + layoutInfo.visibleItemsInfo[0].size.height
            val newIndex = position
            if (isWithAnimation) animateScrollToItem(index = newIndex, scrollOffset = scrollToIndex)
            else scrollToItem(index = newIndex, scrollOffset = scrollToIndex)
        }
    }
}
