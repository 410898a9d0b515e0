/*
 * Implements the RFID screen state holder on top of Compose snapshot state. Receiving events
 * replace the screen state. Failure, deletion and binding events leave the state untouched and
 * only call the notification callback. Binding events are dispatched through a second when.
 * Because the callback is suspending, handleEvent returns only after the notification has been
 * handled.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class UnitRfidsScreenStateImpl(
    initialScreenState: ScreenState
) : UnitRfidsScreenState() {
    /**
     * Backed by mutableStateOf, so composables that read screenState recompose when it changes.
     * setScreenState is its only writer.
     */
    private var currentState: ScreenState by mutableStateOf(initialScreenState)
    private fun setScreenState(state: ScreenState) {
        currentState = state
    }

    /**
     * Exposed read-only, so outside code cannot assign the state directly.
     */
    override val screenState: ScreenState get() = currentState

    override suspend fun handleEvent(
        event: UnitRfidsViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        when (event) {
            // Rfids
            is UnitRfidsViewModel.Event.RfidReceiving.Rfids -> {
                setScreenState(ScreenState.Loaded(event.rfids))
            }

            is UnitRfidsViewModel.Event.RfidReceiving.InProcess -> {
                // A new receive resets the screen to Loading, which hides the previous list until
                // an Rfids event arrives.
                setScreenState(ScreenState.Loading)
            }

            is UnitRfidsViewModel.Event.RfidReceiving.Failed -> {
                // screenState is not changed here, so a screen in Loading stays in Loading.
                notificationEvent(NotificationEvent.Failed(event.failure))
            }

            // Deleting
            is UnitRfidsViewModel.Event.RfidDeleting.Deleted -> {
                // The deleted rfid is not removed from the Loaded list here. The list changes only
                // when a new Rfids event arrives.
                notificationEvent(NotificationEvent.RfidDeleted(event.rfid))
            }

            is UnitRfidsViewModel.Event.RfidDeleting.Failed -> {
                notificationEvent(NotificationEvent.Failed(event.failure))
            }

            is UnitRfidsViewModel.Event.RfidDeleting.InProcess -> {
                notificationEvent(NotificationEvent.RfidDeleteLoading(event.rfid))
            }

            // Binding
            is UnitRfidsViewModel.Event.RfidBinding -> {
                // Binding events never touch screenState.
                handleRfidBindingEvent(event, notificationEvent)
            }
        }
    }

    /**
     * Maps binding progress onto notifications. InProcess becomes RfidBinding.Loading, Finished
     * becomes RfidBinding.Finished, and Failed becomes the shared Failed notification.
     */
    private suspend fun handleRfidBindingEvent(
        event: UnitRfidsViewModel.Event.RfidBinding,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        when (event) {
            is UnitRfidsViewModel.Event.RfidBinding.Failed -> {
                notificationEvent(NotificationEvent.Failed(event.failure))
            }

            // Finished and InProcess are objects, so they match by equality and need no is check.
            UnitRfidsViewModel.Event.RfidBinding.Finished -> {
                notificationEvent(NotificationEvent.RfidBinding.Finished)
            }

            UnitRfidsViewModel.Event.RfidBinding.InProcess -> {
                notificationEvent(NotificationEvent.RfidBinding.Loading)
            }
        }
    }
}
