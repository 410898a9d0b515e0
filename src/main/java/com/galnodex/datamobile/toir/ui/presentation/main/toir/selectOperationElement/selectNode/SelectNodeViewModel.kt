/*
 * Declares the contract for a view model that lets the user pick a node from a searchable,
 * filterable paged list or by a barcode, RFID or NFC scan. Subclasses supply the state and
 * handlers. Outcomes reach the view as Event values through the AppViewModel base, which is typed
 * with Event. Image export and node search each report InProcess, Finished and Failed states.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import androidx.paging.PagingData
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.enums.toir.NodeRfidFilter
import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent
import kotlinx.coroutines.flow.Flow

abstract class SelectNodeViewModel: AppViewModel<SelectNodeViewModel.Event>() {
    sealed class Event: VMEvent {
        sealed class ImageExport: Event() {
            data object InProcess: ImageExport()
            data object Finished: ImageExport()
            data class Failed(val failure: Failure): ImageExport()
        }

        data class ToirElementFilterChanged(val filter: ToirElementFilter): Event()
        data class RfidFilterChanged(val rfidFilter: NodeRfidFilter): Event()
        /**
         * Carries the unit id together with the node id, so a selection names both.
         */
        data class NodeSelected(val nodeId: String, val unitId: String): Event()
        sealed class SearchNodes: Event() {
            data object InProcess: SearchNodes()
            data object Finished: SearchNodes()
            data class Failed(val failure: Failure): SearchNodes()
            /**
             * The not-found events keep the raw scanned value, one event per input source, so the
             * view can show what was read.
             */
            data class NotFoundByBarcode(val barcodeValue: String): SearchNodes()
            data class NotFoundByRfid(val rfidValue: String): SearchNodes()
            data class NotFoundByNfc(val nfcValue: String): SearchNodes()
            /**
             * Holds every matching node when a search yields more than one.
             */
            data class FoundMultiple(val nodes: List<Node>): SearchNodes()


        }
    }

    abstract val searchValue: String?
    abstract val menuItems: List<NodeBookAdditionalMenuItem>
    /**
     * Paged stream of nodes that the list observes.
     */
    abstract val nodePagerFlow: Flow<PagingData<Node>>

    /**
     * Takes a nullable value, so the search text can be cleared.
     */
    abstract fun changeSearchText(searchValue: String?)
    abstract fun applyToirElementFilter(filter: ToirElementFilter)
    abstract fun applyRfidFilter(filter: NodeRfidFilter)
    abstract fun updateList()
    abstract fun unloadImages()
    abstract fun selectNodeItem(node: Node)
    abstract fun selectNodeFromList(node: Node)
    abstract fun onBarcodeScanned(barcodeData: BarcodeData)
    abstract fun onRfidRead(rfidData: RfidData)
    abstract fun onNfcRead(nfcData: NfcData)
}
