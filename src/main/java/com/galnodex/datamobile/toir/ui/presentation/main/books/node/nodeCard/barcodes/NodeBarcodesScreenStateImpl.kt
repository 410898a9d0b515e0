/*
 * Keeps the barcode screen's current ScreenState in a Compose MutableState, so composables that
 * read screenState recompose when it changes. handleEvent sorts each view-model event: receiving
 * progress and results replace the screen state, while every failure and every deleting step goes
 * only to the notification callback and leaves the state as it was.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.barcodes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class NodeBarcodesScreenStateImpl(
    initialScreenState: ScreenState,
) : NodeBarcodesScreenState() {

    /** SCREEN STATE */
    private val screenStateHolder: MutableState<ScreenState> =
        mutableStateOf(initialScreenState)

    /**
     * Private, so handleEvent is the only path that changes the screen state.
     */
    private fun setScreenState(state: ScreenState) {
        screenStateHolder.value = state
    }

    override val screenState get() = screenStateHolder.value


    /** EVENTS */
    override suspend fun handleEvent(event: NodeBarcodesViewModel.Event, notificationEvent: suspend (NotificationEvent) -> Unit) {
        when (event) {
            is NodeBarcodesViewModel.Event.BarcodeDeleting.Deleted -> {
                notificationEvent(NotificationEvent.BarcodeDeleted(event.barcode))
            }
            is NodeBarcodesViewModel.Event.BarcodeDeleting.Failed -> {
                notificationEvent(NotificationEvent.Failed(event.failure))
            }
            is NodeBarcodesViewModel.Event.BarcodeDeleting.InProcess -> {
                notificationEvent(NotificationEvent.BarcodeDeleteLoading(event.barcode))
            }
            is NodeBarcodesViewModel.Event.BarcodeReceiving.Barcodes -> {
                setScreenState(ScreenState.Loaded(event.barcodes))
            }
            is NodeBarcodesViewModel.Event.BarcodeReceiving.Failed -> {
                // A failed load leaves the state untouched: after InProcess it stays Loading and
                // is not replaced by an empty Loaded.
                notificationEvent(NotificationEvent.Failed(event.failure))
            }
            is NodeBarcodesViewModel.Event.BarcodeReceiving.InProcess -> {
                setScreenState(ScreenState.Loading)
            }
        }
    }
}
