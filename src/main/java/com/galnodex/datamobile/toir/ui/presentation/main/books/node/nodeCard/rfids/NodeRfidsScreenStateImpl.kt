/*
 * Implements the state holder by routing each view model event by kind. Receiving events replace
 * the observed screen state, while deleting and binding events are sent out as notifications
 * through the callback, as are all failures. Binding events are handled in a separate private
 * method.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids.NodeRfidsViewModel.Event

class NodeRfidsScreenStateImpl(
    initialScreenState: NodeRfidsScreenState.ScreenState
): NodeRfidsScreenState() {

    /**
     * Backed by Compose mutableStateOf, so composables that read screenState recompose when it
     * changes. The private setter leaves handleEvent as the only writer.
     */
    override var screenState: ScreenState by mutableStateOf(initialScreenState)
        private set

    override suspend fun handleEvent(
        event: Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        // A RfidReceiving.Failed does not touch screenState. If InProcess arrives and then Failed,
        // the state stays Loading and only the failure notification is sent.
        when (event) {
            is Event.RfidDeleting -> when (event) {
                is Event.RfidDeleting.Deleted ->
                    notificationEvent(NotificationEvent.RfidDeleted(event.rfid))
                is Event.RfidDeleting.Failed ->
                    notificationEvent(NotificationEvent.Failed(event.failure))
                is Event.RfidDeleting.InProcess ->
                    notificationEvent(NotificationEvent.RfidDeleteLoading(event.rfid))
            }
            is Event.RfidReceiving -> when (event) {
                is Event.RfidReceiving.Rfids -> screenState = ScreenState.Loaded(event.rfids)
                is Event.RfidReceiving.Failed -> notificationEvent(NotificationEvent.Failed(event.failure))
                is Event.RfidReceiving.InProcess -> screenState = ScreenState.Loading
            }
            is Event.RfidBinding -> handleRfidBindingEvent(
                event = event,
                notificationEvent = notificationEvent
            )
        }
    }

    /**
     * Maps binding progress to notifications only: InProcess becomes RfidBinding.Loading and
     * Finished becomes RfidBinding.Finished. The screen state is never changed here.
     */
    private suspend fun handleRfidBindingEvent(
        event: Event.RfidBinding,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        when (event) {
            is Event.RfidBinding.Failed ->
                notificationEvent(NotificationEvent.Failed(event.failure))
            Event.RfidBinding.Finished ->
                notificationEvent(NotificationEvent.RfidBinding.Finished)
            Event.RfidBinding.InProcess ->
                notificationEvent(NotificationEvent.RfidBinding.Loading)
        }
    }
}
