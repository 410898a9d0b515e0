/*
 * Adapts a LazyGridState to the ScrollDescription contract by reporting where the grid sits and
 * which way it is moving. Each Boolean property is a plain val whose initializer runs once when
 * the object is built, so it records the state at that moment rather than tracking later
 * scrolling. scrollDirection is the only composable member. It remembers the last first-visible
 * index and offset across recompositions, compares them with the live values, and maps the result
 * to a vertical or horizontal direction by the grid's orientation.
 */
package com.galnodex.component.ui.element

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class LazyGridDescription(val lazyListState: LazyGridState) : ScrollDescription {

    override val type: ScrollType = ScrollType.LAZY

    override val isScrollInProgress: Boolean = lazyListState.isScrollInProgress

    override val isScrollStateOnTop: Boolean = lazyListState.firstVisibleItemScrollOffset == 0

    /**
     * On an empty grid lastOrNull gives null and the count minus one is -1, so this is false.
     */
    override val isScrollStateOnBottom: Boolean =
        lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ==
                lazyListState.layoutInfo.totalItemsCount - 1

    /**
     * Reads isScrollStateOnTop, which works only because that property is declared, and so
     * initialized, earlier; declared later it would still hold false here.
     */
    override val isFirstItemVisible: Boolean =
        lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index == 0 || isScrollStateOnTop

    override val isLastItemVisible: Boolean =
        lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ==
                lazyListState.layoutInfo.totalItemsCount - 1 || isScrollStateOnBottom

    override val isEmpty: Boolean = lazyListState.layoutInfo.totalItemsCount == 0

    override val scrollDirection: ScrollDirection?
        @Composable get() {
            // Both baselines start at the current values, so the first evaluation finds no change
            // and returns null.
            val previousIndex = remember { mutableStateOf(lazyListState.firstVisibleItemIndex) }
            val previousScrollOffset =
                remember { mutableStateOf(lazyListState.firstVisibleItemScrollOffset) }
            return remember {
                derivedStateOf {
                    var isUp: Boolean
                    var isDown: Boolean
                    when {
                        // A change of first visible index decides the direction; offsets are
                        // compared only while the same item stays first, for example index 3 to 5
                        // gives down.
                        previousIndex.value != lazyListState.firstVisibleItemIndex -> {
                            isUp = previousIndex.value > lazyListState.firstVisibleItemIndex
                            isDown = previousIndex.value < lazyListState.firstVisibleItemIndex
                        }

                        else -> {
                            isUp = previousScrollOffset.value > lazyListState.firstVisibleItemScrollOffset
                            isDown = previousScrollOffset.value < lazyListState.firstVisibleItemScrollOffset
                        }
                    }
                    // Overwriting the baselines inside the derived block makes the next evaluation
                    // compare against this one, not against the first composition.
                    previousIndex.value = lazyListState.firstVisibleItemIndex
                    previousScrollOffset.value = lazyListState.firstVisibleItemScrollOffset

                    val isFirstItemVisible by lazy {
                        lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index == 0
                    }
                    val isLastItemVisible by lazy {
                        lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ==
                                lazyListState.layoutInfo.totalItemsCount - 1
                    }
                    // Because of lazy and the && short-circuit below, this runs only when isUp is
                    // true; the !! then needs at least one visible item. Example: viewport end
                    // 800, item at y 650 with height 150 leaves 150, so the item counts as fully
                    // visible.
                    val isLastItemFullVisible by lazy {
                        lazyListState.layoutInfo.let {
                            val lastVisibleItemInfo = it.visibleItemsInfo.lastOrNull()!!
                            val isVertical = it.orientation == Orientation.Vertical
                            val itemRemainingSpace = it.viewportEndOffset -
                                    if (isVertical) lastVisibleItemInfo.offset.y else lastVisibleItemInfo.offset.x
                            itemRemainingSpace >=
                                    if (isVertical) lastVisibleItemInfo.size.height else lastVisibleItemInfo.size.width
                        }
                    }

                    // No direction is reported when the content cannot actually move that way
                    if (isUp && isLastItemFullVisible) isUp = false
                    // Down is dropped when both the first and last items are visible.
                    if (isDown && isFirstItemVisible && isLastItemVisible) isDown = false

                    // Orientation selects the enum, so callers get UP or DOWN for vertical grids
                    // and LEFT or RIGHT for horizontal ones.
                    return@derivedStateOf when {
                        isUp -> when (lazyListState.layoutInfo.orientation) {
                            Orientation.Vertical -> VerticalScrollDirection.UP
                            Orientation.Horizontal -> HorizontalScrollDirection.LEFT
                        }

                        isDown -> when (lazyListState.layoutInfo.orientation) {
                            Orientation.Vertical -> VerticalScrollDirection.DOWN
                            Orientation.Horizontal -> HorizontalScrollDirection.RIGHT
                        }

                        else -> null
                    }
                }
            }.value
        }
}
