/*
 * Wraps a LazyListState to describe a lazy list's edges and its scroll direction. The plain
 * properties are evaluated once at construction, so an instance is a snapshot of the state at that
 * moment. scrollDirection instead remembers the last first-visible index and offset across
 * recompositions. Inside a derived state it compares them with the current values and picks a
 * direction that matches the list's orientation.
 */
package com.galnodex.component.ui.element

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class LazyScrollDescription(val lazyListState: LazyListState) : ScrollDescription {

    override val type = ScrollType.LAZY

    override val isScrollInProgress = lazyListState.isScrollInProgress

    /**
     * Holds for any first visible item aligned at offset 0, not only item 0.
     */
    override val isScrollStateOnTop = lazyListState.firstVisibleItemScrollOffset == 0

    override val isScrollStateOnBottom =
        lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.let {
            it.index == lazyListState.layoutInfo.totalItemsCount - 1
        } ?: false

    /**
     * Elvis binds tighter than ||, so when nothing is visible this is false unless
     * isScrollStateOnTop holds.
     */
    override val isFirstItemVisible = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.let {
        it.index == 0
    } ?: false || isScrollStateOnTop

    override val isLastItemVisible = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.let {
        it.index == lazyListState.layoutInfo.totalItemsCount - 1
    } ?: false || isScrollStateOnBottom

    override val isEmpty = lazyListState.layoutInfo.totalItemsCount == 0

    override val scrollDirection: ScrollDirection?
        @Composable
        get() {
            // Held across recompositions and overwritten on every derived evaluation, so each
            // evaluation measures movement since the previous one.
            val prevLazyListItemIndex = remember { mutableStateOf(lazyListState.firstVisibleItemIndex) }
            val prevLazyListScrollOffset =
                remember { mutableStateOf(lazyListState.firstVisibleItemScrollOffset) }

            return remember {
                derivedStateOf {
                    // The index decides when it has changed, otherwise the offset does: index 3
                    // moving from offset 40 to offset 10 is up, index 2 to index 4 is down
                    // whatever the offsets, and no movement gives null.
                    val scrolledUp = if (prevLazyListItemIndex.value != lazyListState.firstVisibleItemIndex) {
                        prevLazyListItemIndex.value > lazyListState.firstVisibleItemIndex
                    } else {
                        prevLazyListScrollOffset.value > lazyListState.firstVisibleItemScrollOffset
                    }
                    val scrolledDown = if (prevLazyListItemIndex.value != lazyListState.firstVisibleItemIndex) {
                        prevLazyListItemIndex.value < lazyListState.firstVisibleItemIndex
                    } else {
                        prevLazyListScrollOffset.value < lazyListState.firstVisibleItemScrollOffset
                    }

                    prevLazyListItemIndex.value = lazyListState.firstVisibleItemIndex
                    prevLazyListScrollOffset.value = lazyListState.firstVisibleItemScrollOffset

                    // Lazy, so each check runs only if a branch reaches it: the first-and-last
                    // pair after scrolledDown, the fully-visible check after scrolledUp.
                    val isFirstItemVisible = lazy {
                        lazyListState.layoutInfo.let { info ->
                            val isFirst = info.visibleItemsInfo.firstOrNull()?.let { it.index == 0 } ?: false
                            val isSecond = info.visibleItemsInfo.firstOrNull()?.let { it.index == 1 } ?: false
                            val firstItem = info.visibleItemsInfo.firstOrNull()!!
                            // The leading item is hidden by no more than its own size
                            val isSecondVisibleHeightLess =
                                (info.viewportStartOffset - firstItem.offset) <= firstItem.size

                            // && binds tighter than ||, so this is true when item 0 leads, or when
                            // item 1 leads and passes the size test; with a start of 0, an offset
                            // of -30 and a size of 100, 30 <= 100 passes.
                            isFirst || isSecond && isSecondVisibleHeightLess
                        }
                    }

                    val isLastItemVisible = lazy {
                        lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.let {
                            it.index == lazyListState.layoutInfo.totalItemsCount - 1
                        } ?: false
                    }

                    val isLastItemFullyVisible = lazy {
                        lazyListState.layoutInfo.let { info ->
                            val lastItem = info.visibleItemsInfo.lastOrNull()!!
                            // Checks the last visible item, whatever its index: with an end of
                            // 800, an offset of 700 and a size of 100, 100 >= 100 means it fits
                            // fully.
                            info.viewportEndOffset - lastItem.offset >= lastItem.size
                        }
                    }

                    when {
                        // Up is reported only while the last visible item is cut off at the end;
                        // horizontal lists map to LEFT.
                        scrolledUp && !isLastItemFullyVisible.value -> {
                            when (lazyListState.layoutInfo.orientation) {
                                Orientation.Vertical -> {
                                    VerticalScrollDirection.UP
                                }

                                Orientation.Horizontal -> {
                                    HorizontalScrollDirection.LEFT
                                }
                            }
                        }

                        // Down is dropped when the first and last items are both visible, as when
                        // the whole list fits; horizontal lists map to RIGHT.
                        scrolledDown && !(isFirstItemVisible.value && isLastItemVisible.value) -> {
                            when (lazyListState.layoutInfo.orientation) {
                                Orientation.Vertical -> {
                                    VerticalScrollDirection.DOWN
                                }

                                Orientation.Horizontal -> {
                                    HorizontalScrollDirection.RIGHT
                                }
                            }
                        }

                        else -> null
                    }
                }
            }.value
        }
}
