/*
 * Defines the contract for a screen model that loads, deletes and binds a node's RFID tags, and
 * the events that describe each of these operations. Each event family has an InProcess stage and
 * a Failed stage that carries a Failure, and ends with a result. Concrete subclasses implement the
 * three operations.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

abstract class NodeRfidsViewModel : AppViewModel<NodeRfidsViewModel.Event>() {
    sealed class Event : VMEvent {
        sealed class RfidReceiving : Event() {
            data class Failed(val failure: Failure) : RfidReceiving()
            object InProcess : RfidReceiving()
            data class Rfids(val rfids: List<NodeRfid>) : RfidReceiving()
        }

        sealed class RfidDeleting : Event() {
            data class Failed(val failure: Failure) : RfidDeleting()
            /**
             * Unlike the receiving and binding InProcess objects, this one carries the tag, so
             * observers can tell which entry is being removed.
             */
            data class InProcess(val rfid: NodeRfid) : RfidDeleting()
            data class Deleted(val rfid: NodeRfid) : RfidDeleting()
        }

        sealed class RfidBinding : Event() {
            data class Failed(val failure: Failure) : RfidBinding()
            object InProcess : RfidBinding()
            object Finished : RfidBinding()
        }
    }

    abstract fun loadData()
    abstract fun deleteRfid(rfid: NodeRfid)
    /**
     * Binding takes only the tag's EPC identifier string, not a NodeRfid.
     */
    abstract fun bindRfid(rfidTicketEpcId: String)
}
