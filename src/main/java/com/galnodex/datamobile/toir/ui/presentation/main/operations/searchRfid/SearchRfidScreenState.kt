/*
 * Declares the contract for the RFID search screen's state and the composable that creates it.
 * SearchRfidScreenStateImpl supplies the concrete state. rememberSaveable keeps that instance
 * across recomposition and restores it through its saver after recreation. Events go into
 * handleEvent, which reports progress and outcomes through the suspend notificationEvent callback
 * instead of returning a value.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.ui.base.BaseScreenState

abstract class SearchRfidScreenState : BaseScreenState() {
    abstract val state: ContentState
    abstract val signalStrength: Int
    abstract val bookExists: BookExists
    abstract val rfid: String?
    abstract val selectedElement: BookElement?
    abstract suspend fun handleEvent(
        event: SearchRfidViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    )
    /**
     * Used together as a check-then-set flag, so callers can skip one-time setup after it has been
     * marked done.
     */
    abstract fun isScreenAlreadyInitialized(): Boolean
    abstract fun setScreenAlreadyInitialized()
    abstract fun isNoBooksLoaded(): Boolean
    abstract fun isOnlyUnitsLoaded(): Boolean
    abstract fun isOnlyNodesLoaded(): Boolean

    enum class ContentState { EMPTY, CONTENT }

    /**
     * Both flags default to false, so a default instance means neither a unit nor a node book is
     * known.
     */
    data class BookExists(
        val unitExists: Boolean = false,
        val nodeExists: Boolean = false
    )

    /**
     * Because the hierarchy is sealed, an exhaustive when must handle every source's states;
     * Failed wraps the underlying Failure.
     */
    sealed class NotificationEvent {
        sealed class NfcRead : NotificationEvent() {
            data object Finished : NfcRead()
            data object InProcess : NfcRead()
        }

        sealed class RfidSearch : NotificationEvent() {
            data object Finished : RfidSearch()
            data object InProcess : RfidSearch()
            data object NotFound : RfidSearch()
        }

        sealed class BarcodeScan : NotificationEvent() {
            data object Finished : BarcodeScan()
            data object InProcess : BarcodeScan()
        }

        data class Failed(val failure: Failure) : NotificationEvent()

        sealed class SearchElementsByScan : NotificationEvent() {
            data class NoElementsFound(val value: String) : SearchElementsByScan()
        }
    }
}

@Composable
fun rememberSearchRfidScreenState(): SearchRfidScreenState {
    // When saved state exists, the saver restores it and the factory lambda below is not called.
    return rememberSaveable(
        saver = SearchRfidScreenStateImpl.saver()
    ) {
        SearchRfidScreenStateImpl()
    }
}
