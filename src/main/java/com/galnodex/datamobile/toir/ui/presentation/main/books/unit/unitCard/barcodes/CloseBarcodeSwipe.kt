/*
 * Runs the swipe state's animated close; being suspend, it must be called from a coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes

import com.galnodex.component.ui.element.rewealswipe.RevealSwipeState

internal suspend fun closeBarcodeSwipe(swipeState: RevealSwipeState) {
    swipeState.animatedClose()
}
