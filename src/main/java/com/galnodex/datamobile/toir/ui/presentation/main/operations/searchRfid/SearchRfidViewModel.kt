package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class SearchRfidViewModel : AppViewModel<SearchRfidViewModel.Event>() {
    /**
     * Sealed, so a `when` over Event can be checked for exhaustiveness, and adding a subclass
     * forces every such `when` to handle it.
     */
    sealed class Event : VMEvent {

        /**
         * Inside BarcodeScan and NfcRead the simple name Failed resolves to their own nested
         * class, so code there must write Event.Failed to mean this general failure.
         */
        data class Failed(val failure: Failure) : Event()

        /**
         * An element was found.
         *
         * @param element - The element found.
         * @param signalStrength - Signal strength of the tag, 0 by default.
         * @param rfid - RFID of the tag that was read, may be null.
         */
        data class RfidElementFound(
            val element: BookElement,
            val signalStrength: Int = 0,
            val rfid: String?,
        ) : Event()

        /**
         * Nested sealed groups let an observer match a whole family with one check, e.g. `is
         * RfidSearch`, before branching on its members.
         */
        sealed class BooksLoaded : Event() {
            /**
             * Data objects carry no payload, so every emission equals every other and prints as
             * its own name.
             */
            data object CheckNeedNavigate : BooksLoaded()

            /**
             * Fires after checking books existing.
             *
             * @param isUnitsExists  flag if units exist.
             * @param isNodesExists  flag if nodes exist.
             */
            data class BookExists(
                val isUnitsExists: Boolean,
                val isNodesExists: Boolean,
            ) : BooksLoaded()
        }

        sealed class SearchElementsByScan : Event() {
            data class NoElementsFound(val value: String) :
                SearchElementsByScan()

            data class MultipleElementsOfOneTypeFound(val elementList: BookElement) :
                SearchElementsByScan()

            /**
             * Unlike MultipleElementsOfOneTypeFound, which holds one BookElement, this carries a
             * list, and the type does not rule out an empty one.
             */
            data class MultipleElementsOfMultipleTypeFound(val elements: List<BookElement>) :
                SearchElementsByScan()

        }

        sealed class RfidSearch : Event() {
            data object Finished : RfidSearch()

            data object InProcess : RfidSearch()

            data object NotFound : RfidSearch()

            /**
             * Multiple RFID tags were found.
             * @param rfids - all the rfid ids found.
             */
            data class ManyRfidsFound(val rfids: List<String>) : RfidSearch()
        }

        sealed class BarcodeScan : Event() {
            data object Finished : BarcodeScan()

            data object InProcess : BarcodeScan()

            data class Failed(val failure: Failure) : BarcodeScan()
        }

        sealed class NfcRead : Event() {
            data object Finished : NfcRead()

            data object InProcess : NfcRead()

            data class Failed(val failure: Failure) : NfcRead()
        }
    }

    abstract fun initialize()

    /**
     * Fires when was scanned a barcode.
     * @param barcodeData - The data that was read.
     */
    abstract fun onBarcodeScanned(barcodeData: BarcodeData)

    /**
     * Clear all search logic.
     */
    abstract fun clearSearchLogic()

    /**
     * Fires when was read a tag with RFID.
     * @param rfidData - The data that was read.
     */
    abstract fun onRfidRead(rfidData: RfidData)

    /**
     * Fires when was scanned an NFC tag.
     * @param nfcData - The data that was read.
     */
    abstract fun onNfcRead(nfcData: NfcData)

    /**
     * Fires when element is selected.
     */
    abstract fun applySelectedElement(element: BookElement)

    /**
     * Fires when element is selected.
     * @param rfid - The RFID that was read.
     */
    abstract fun applySelectedElementRfid(rfid: String)

    /**
     * Looks up an element by the given barcode.
     * @param barcode - The barcode to look up.
     */
    abstract fun getElementByBarcode(barcode: String)
}
