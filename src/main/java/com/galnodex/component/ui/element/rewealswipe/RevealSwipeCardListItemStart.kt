package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Composable that represents an individual reveal swipe item of the start offset container
 * of the card list reveal swipe.
 *
 * @param revealSwipeItem - the item to be shown.
 * @param colorsStart - the start colors of all the items.
 * @param index - the index of the composable on the list.
 */
private class RevealSwipeCardListItemStart(
    private val revealSwipeItem: RevealSwipeItem,
    private val colorsStart: List<RevealSwipeItemColor>,
    private val index: Int,
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // index must be a valid position in colorsStart, or the lookup throws; items and colors
        // are matched by the same index.
        RevealIcon(
            revealSwipeItem.icon,
            revealSwipeItem.title,
            colorsStart[index].onBackground,
        )
    }
}
