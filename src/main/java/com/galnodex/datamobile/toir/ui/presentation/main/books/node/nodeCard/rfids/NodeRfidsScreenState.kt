/*
 * Defines the state holder contract for a node's RFID list screen. It exposes a screen state that
 * is either loading or holds the loaded RFIDs. It also has a handler that turns view model events
 * into either a state change or a one-off notification passed to a caller-supplied suspend
 * callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class NodeRfidsScreenState : BaseScreenState() {

    abstract val screenState: ScreenState
    /**
     * Each event either updates screenState or is forwarded through the callback. Because the
     * callback suspends, this call returns only after the callback does.
     */
    abstract suspend fun handleEvent(
        event: NodeRfidsViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    )

    /**
     * Screen state.
     */
    sealed class ScreenState {
        object Loading : ScreenState()
        data class Loaded(val rfids: List<NodeRfid>) : ScreenState()
    }

    /**
     * All events that could be sent to screen.
     */
    sealed class NotificationEvent {
        /**
         * Receiving, deleting and binding failures all share this one notification, so the failure
         * alone does not say which operation failed.
         */
        data class Failed(val failure: Failure): NotificationEvent()
        data class RfidDeleted(val rfid: NodeRfid): NotificationEvent()
        data class RfidDeleteLoading(val rfid: NodeRfid): NotificationEvent()

        sealed class RfidBinding : NotificationEvent() {
            object Finished: RfidBinding()
            object Loading: RfidBinding()
        }
    }
}
