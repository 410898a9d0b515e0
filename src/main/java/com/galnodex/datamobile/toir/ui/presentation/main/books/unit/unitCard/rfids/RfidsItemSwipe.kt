package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import com.galnodex.component.ui.element.rewealswipe.RevealSwipeState

/**
 * Animates the swipe item back to its collapsed state.
 *
 * @param swipeState Reveal animation state for the item.
 */
internal suspend fun closeRfidSwipe(swipeState: RevealSwipeState) {
    // Suspending call, so it must run inside a coroutine.
    swipeState.animatedClose()
}
