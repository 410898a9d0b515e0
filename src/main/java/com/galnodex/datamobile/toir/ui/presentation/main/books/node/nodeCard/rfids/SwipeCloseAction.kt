/*
 * Closes a reveal-swipe row with animation; because invoke suspends on animatedClose, the caller
 * resumes only after that call returns.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import com.galnodex.component.ui.element.rewealswipe.RevealSwipeState
import kotlinx.coroutines.CoroutineScope

internal class SwipeCloseAction(
    private val swipeState: RevealSwipeState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        swipeState.animatedClose()
    }
}
