package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Composable that represents an individual reveal swipe item of the end offset container
 * of the card list reveal swipe.
 *
 * @param revealSwipeItem - the item to be shown.
 * @param colorsEnd - the end colors of all the items.
 * @param hiddenItemsEnd - all the existing hidden revealed items of the end offset.
 * @param index - the index of the composable on the list.
 */
private class RevealSwipeCardListItemEnd(
    private val revealSwipeItem: RevealSwipeItem,
    private val colorsEnd: List<RevealSwipeItemColor>,
    private val hiddenItemsEnd: List<RevealSwipeItem>,
    private val index: Int,
) {

    /**
     * Example: with 3 hidden items, index 0 takes colorsEnd[2] and index 2 takes colorsEnd[0].
     * colorsEnd needs at least hiddenItemsEnd.size entries, and index must be in 0 until that
     * size.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        // The end colors are taken in reverse order of the items.
        RevealIcon(
            revealSwipeItem.icon,
            revealSwipeItem.title,
            colorsEnd[hiddenItemsEnd.size - 1 - index].onBackground,
        )
    }
}
