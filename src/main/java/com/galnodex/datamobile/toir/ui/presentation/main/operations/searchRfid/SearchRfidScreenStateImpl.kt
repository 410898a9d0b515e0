/*
 * Holds the observable Compose state of the RFID search screen and updates it from view-model
 * events. handleEvent sends each event to a private handler. The handler either sets
 * Compose-backed fields (content state, which books exist, the found element with its signal
 * strength and rfid) or passes a NotificationEvent to the suspend callback the caller supplies.
 * The start or failure of a barcode scan or NFC read resets the content to EMPTY, and a found RFID
 * element switches it to CONTENT. The companion saver keeps only the initialization flag and the
 * two book flags across recreation.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidScreenState.BookExists
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidScreenState.ContentState
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidScreenState.ContentState.CONTENT
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidScreenState.ContentState.EMPTY
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidScreenState.NotificationEvent

/**
 * The constructor parameters exist so the saver's restore can rebuild an instance. With the
 * defaults, the screen starts EMPTY, not yet initialized, and with no selected element.
 */
class SearchRfidScreenStateImpl(
    initialState: ContentState = EMPTY,
    initialIsScreenAlreadyInitialized: Boolean = false,
    initialBookExists: BookExists = BookExists(),
    initialSelectedElement: BookElement? = null
) : SearchRfidScreenState() {

    /**
     * Backed by mutableStateOf, so composables that read it recompose when it changes. The private
     * setter means only the handlers in this class can move it between EMPTY and CONTENT.
     */
    override var state by mutableStateOf(initialState)
        private set

    /**
     * Exposed through isScreenAlreadyInitialized() instead of a property. In this class it only
     * ever changes from false to true.
     */
    private var screenAlreadyInitialized by mutableStateOf(
        initialIsScreenAlreadyInitialized
    )

    override fun isScreenAlreadyInitialized() = screenAlreadyInitialized

    override var bookExists by mutableStateOf(initialBookExists)
        private set

    override var selectedElement by mutableStateOf(initialSelectedElement)
        private set

    /**
     * Stays 0 until the first RfidElementFound event. It is not saved, so a restored instance is
     * back at 0.
     */
    override var signalStrength by mutableIntStateOf(0)
        private set

    /**
     * Null until an element is found. Like signalStrength, it is not written by the saver.
     */
    override var rfid by mutableStateOf<String?>(null)
        private set

    override fun setScreenAlreadyInitialized() {
        screenAlreadyInitialized = true
    }

    /**
     * Each handler runs in the caller's coroutine and awaits notificationEvent, so handleEvent
     * returns only after the callback has finished. Any event type without a branch here falls
     * into else and is ignored.
     */
    override suspend fun handleEvent(
        event: SearchRfidViewModel.Event,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        when (event) {
            is SearchRfidViewModel.Event.BooksLoaded -> handleBooksLoadedEvent(event)
            is SearchRfidViewModel.Event.BarcodeScan -> handleBarcodeScanEvent(
                event,
                notificationEvent
            )

            is SearchRfidViewModel.Event.NfcRead -> handleNfcReadEvent(event, notificationEvent)
            is SearchRfidViewModel.Event.SearchElementsByScan -> {
                handleSearchElementsByScanEvent(event, notificationEvent)
            }

            is SearchRfidViewModel.Event.RfidElementFound -> handleRfidElementFoundEvent(event)
            is SearchRfidViewModel.Event.RfidSearch -> {
                handleRfidSearchEvent(event, notificationEvent)
            }

            is SearchRfidViewModel.Event.Failed -> {
                // A generic failure only notifies and leaves state as it is, unlike scan and NFC
                // failures, which also reset it to EMPTY.
                notificationEvent(NotificationEvent.Failed(event.failure))
            }

            else -> {}
        }
    }

    /**
     * Together with the next two checks, this reads the two flags. With unitExists=true and
     * nodeExists=false, only isOnlyUnitsLoaded is true. With both true, all three return false.
     */
    override fun isNoBooksLoaded(): Boolean = !bookExists.unitExists && !bookExists.nodeExists

    override fun isOnlyUnitsLoaded(): Boolean = bookExists.unitExists && !bookExists.nodeExists

    override fun isOnlyNodesLoaded(): Boolean = !bookExists.unitExists && bookExists.nodeExists

    // Private event handlers
    private fun handleBooksLoadedEvent(event: SearchRfidViewModel.Event.BooksLoaded) {
        when (event) {
            is SearchRfidViewModel.Event.BooksLoaded.BookExists -> {
                // Replaces the whole BookExists object, so both flags change in one state write.
                bookExists = BookExists(event.isUnitsExists, event.isNodesExists)
            }

            SearchRfidViewModel.Event.BooksLoaded.CheckNeedNavigate -> {}
        }
    }

    private suspend fun handleBarcodeScanEvent(
        event: SearchRfidViewModel.Event.BarcodeScan,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        when (event) {
            SearchRfidViewModel.Event.BarcodeScan.InProcess -> {
                // Only the content state is cleared here. selectedElement, signalStrength and rfid
                // keep their last values until the next found element overwrites them.
                state = EMPTY
                notificationEvent(NotificationEvent.BarcodeScan.InProcess)
            }

            is SearchRfidViewModel.Event.BarcodeScan.Failed -> {
                state = EMPTY
                notificationEvent(NotificationEvent.Failed(event.failure))
            }

            // Finished notifies only, so state stays EMPTY if InProcess set it earlier.
            SearchRfidViewModel.Event.BarcodeScan.Finished -> {
                notificationEvent(NotificationEvent.BarcodeScan.Finished)
            }
        }
    }

    private suspend fun handleNfcReadEvent(
        event: SearchRfidViewModel.Event.NfcRead,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        when (event) {
            SearchRfidViewModel.Event.NfcRead.InProcess -> {
                state = EMPTY
                notificationEvent(NotificationEvent.NfcRead.InProcess)
            }

            is SearchRfidViewModel.Event.NfcRead.Failed -> {
                state = EMPTY
                notificationEvent(NotificationEvent.Failed(event.failure))
            }

            SearchRfidViewModel.Event.NfcRead.Finished -> {
                notificationEvent(NotificationEvent.NfcRead.Finished)
            }
        }
    }

    private suspend fun handleSearchElementsByScanEvent(
        event: SearchRfidViewModel.Event.SearchElementsByScan,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        when (event) {
            is SearchRfidViewModel.Event.SearchElementsByScan.NoElementsFound -> {
                // Passes the scanned value on to the notification and does not touch screen state.
                notificationEvent(
                    NotificationEvent.SearchElementsByScan.NoElementsFound(event.value)
                )
            }

            is SearchRfidViewModel.Event.SearchElementsByScan.MultipleElementsOfOneTypeFound -> {
            }

            is SearchRfidViewModel.Event.SearchElementsByScan.MultipleElementsOfMultipleTypeFound -> {
            }
        }
    }

    private fun handleRfidElementFoundEvent(
        event: SearchRfidViewModel.Event.RfidElementFound
    ) {
        // The element, signal and rfid are written before state becomes CONTENT, so any reader
        // that sees CONTENT from this path finds all three filled.
        selectedElement = event.element
        signalStrength = event.signalStrength
        rfid = event.rfid
        state = CONTENT
    }

    private suspend fun handleRfidSearchEvent(
        event: SearchRfidViewModel.Event.RfidSearch,
        notificationEvent: suspend (NotificationEvent) -> Unit
    ) {
        // RfidSearch events only notify. After NotFound or Finished, the last found element and
        // CONTENT state stay as they were.
        when (event) {
            is SearchRfidViewModel.Event.RfidSearch.InProcess -> {
                notificationEvent(NotificationEvent.RfidSearch.InProcess)
            }

            SearchRfidViewModel.Event.RfidSearch.NotFound -> {
                notificationEvent(NotificationEvent.RfidSearch.NotFound)
            }

            is SearchRfidViewModel.Event.RfidSearch.Finished -> {
                notificationEvent(NotificationEvent.RfidSearch.Finished)
            }

            is SearchRfidViewModel.Event.RfidSearch.ManyRfidsFound -> {
            }
        }
    }

    companion object {
        /**
         * Saves only Boolean values under three keys. Restore reads each one with
         * toString().toBoolean(), so a missing key or any value other than "true" becomes false.
         * For example, a stored true gives "true" and then true, while an absent key gives null
         * and then false. The rebuilt instance starts with EMPTY state, no selected element,
         * signal 0 and a null rfid.
         */
        fun saver(): Saver<SearchRfidScreenStateImpl, Any> = mapSaver(
            save = {
                mapOf(
                    "isScreenAlreadyInitialized" to it.isScreenAlreadyInitialized(),
                    "isUnitBookExists" to it.bookExists.unitExists,
                    "isNodeBookExists" to it.bookExists.nodeExists,
                )
            },
            restore = { savedMap ->
                val isScreenAlreadyInitialized = (savedMap["isScreenAlreadyInitialized"]
                    ?.toString()?.toBoolean() ?: false)
                val isUnitBookExists = (savedMap["isUnitBookExists"]
                    ?.toString()?.toBoolean() ?: false)
                val isNodeBookExists = (savedMap["isNodeBookExists"]
                    ?.toString()?.toBoolean() ?: false)
                val bookExists = BookExists(isUnitBookExists, isNodeBookExists)
                // TODO: Сделать возможность сохранения выбранного/найденного объекта для RFID-поиска
                SearchRfidScreenStateImpl(
                    initialIsScreenAlreadyInitialized = isScreenAlreadyInitialized,
                    initialBookExists = bookExists
                )
            }
        )
    }
}
