/*
 * Declares the contract for a view model that lists units through a paged flow and lets the user
 * pick one by search text, filters, RFID, barcode or NFC reads, or a list tap. Implementations
 * send Event values to the screen: filter changes, navigation to a unit card, and the progress of
 * image export, node checks and unit searches. Each of those three operations has in-process,
 * finished and failed steps. Every member is abstract, so the class holds no state or logic of its
 * own.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit

import androidx.paging.PagingData
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.domain.enums.toir.UnitRfidFilter
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import kotlinx.coroutines.flow.Flow

abstract class SelectUnitViewModel : AppViewModel<SelectUnitViewModel.Event>() {

    sealed class Event : VMEvent {
        data class RfidFilterChanged(val rfidFilter: UnitRfidFilter) : Event()
        data class ToirElementFilterChanged(val filter: ToirElementFilter) : Event()
        data class NavigateToUnitCard(val unitId: String) : Event()

        sealed class ImageExport : Event() {
            data object InProcess : ImageExport()
            data object Finished : ImageExport()
            data class Failed(val failure: Failure) : ImageExport()
        }

        sealed class CheckNodes : Event() {
            data object InProcess : CheckNodes()
            /**
             * Finished carries both ids together with the node-existence flag, so a receiver gets
             * the result and its context in one event.
             */
            data class Finished(
                val unitId: String,
                val isNodeExist: Boolean,
                val operationId: String,
            ) : CheckNodes()

            data class Failed(val failure: Failure) : CheckNodes()
        }

        sealed class SearchUnits : Event() {
            data object InProcess : SearchUnits()
            data object Finished : SearchUnits()
            data class Failed(val failure: Failure) : SearchUnits()
            /**
             * The not-found events keep the raw scanned value for display, while FoundMultiple
             * carries a list of units rather than a single match.
             */
            data class NotFoundByRfid(val rfidValue: String) : SearchUnits()
            data class NotFoundByBarcode(val barcodeValue: String) : SearchUnits()
            data class NotFoundByNfc(val nfcValue: String) : SearchUnits()
            data class FoundMultiple(val units: List<Unit>) : SearchUnits()
        }
    }

    /**
     * Paged stream of units from AndroidX Paging, meant to be collected by the list UI.
     */
    abstract val unitsPagerFlow: Flow<PagingData<Unit>>
    /**
     * Null is a valid value here and is also accepted by changeSearchText.
     */
    abstract val searchValue: String?
    abstract val menuItems: List<UnitBookAdditionalMenuItem>

    abstract fun changeSearchText(searchValue: String?)
    abstract fun applyRfidFilter(filter: UnitRfidFilter)
    abstract fun applyToirElementFilter(filter: ToirElementFilter)
    abstract fun onRfidRead(rfidData: RfidData)
    abstract fun onBarcodeScanned(barcodeData: BarcodeData)
    abstract fun onNfcRead(nfcData: NfcData)
    abstract fun selectUnitFromList(unit: Unit)
    abstract fun updateList()
    abstract fun unloadImages()
    abstract fun selectUnitItem(unit: Unit)
}
