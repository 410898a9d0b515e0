/*
 * Suspends while the reveal-swipe state animates closed, and returns whatever animatedClose
 * returns.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import com.galnodex.component.ui.element.rewealswipe.RevealSwipeState

internal suspend fun closeRevealSwipe(swipeState: RevealSwipeState) = swipeState.animatedClose()
