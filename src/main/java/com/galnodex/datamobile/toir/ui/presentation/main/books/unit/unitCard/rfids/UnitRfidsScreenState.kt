/*
 * Defines the contract for the RFID list screen's state holder. The UI reads the current
 * ScreenState, and handleEvent turns view-model events into either a state change or a one-off
 * notification passed to a caller-supplied callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class UnitRfidsScreenState : BaseScreenState() {

    abstract val screenState: ScreenState
    /**
     * Implementations either update screenState or invoke the suspending notificationEvent
     * callback, which the caller uses to deliver transient messages.
     */
    abstract suspend fun handleEvent(
        event: UnitRfidsViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    )

    /**
     * These are not stored as state. They exist only for the duration of the callback invocation.
     */
    sealed class NotificationEvent {
        sealed class RfidBinding: NotificationEvent() {
            object Finished: RfidBinding()
            object Loading: RfidBinding()
        }
        data class Failed(val failure: Failure): NotificationEvent()
        data class RfidDeleted(val rfid: UnitRfid): NotificationEvent()
        data class RfidDeleteLoading(val rfid: UnitRfid): NotificationEvent()
    }

    sealed class ScreenState {
        object Loading : ScreenState()
        /**
         * An empty list is still Loaded, not Loading.
         */
        data class Loaded(val rfids: List<UnitRfid>) : ScreenState()
    }
}
