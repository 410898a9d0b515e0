/*
 * Loads, deletes and binds RFID values for one node, calling each use case inside withIo from a
 * coroutine started by launchOnMain and reporting every stage as an event. Each operation first
 * sends an InProcess event, then a Failed event carrying the Left value or a success event on
 * Right. A successful delete or bind calls loadData again, so listeners then receive a fresh
 * receiving sequence.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.BindRfidToNodeUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.DeleteNodeRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.GetNodeRfidsUseCase

/**
 * nodeId scopes loading and binding, while deleting uses the nodeId stored on the rfid itself.
 */
class NodeRfidsViewModelImpl(
    private val nodeId: String,
    private val getNodeRfidsUseCase: GetNodeRfidsUseCase,
    private val deleteNodeRfidUseCase: DeleteNodeRfidUseCase,
    private val bindRfidToNodeUseCase: BindRfidToNodeUseCase
) : NodeRfidsViewModel() {

    override fun loadData() {
        launchOnMain {
            sendEvent(Event.RfidReceiving.InProcess)
            val result = withIo { getNodeRfidsUseCase.run(GetNodeRfidsUseCase.Params(nodeId)) }
            if (result is Either.Left) sendEvent(Event.RfidReceiving.Failed(result.a))
            if (result is Either.Right) sendEvent(Event.RfidReceiving.Rfids(result.b))
        }
    }

    override fun deleteRfid(rfid: NodeRfid) {
        launchOnMain {
            sendEvent(Event.RfidDeleting.InProcess(rfid))
            // A null result from the delete use case is also treated as success.
            val result = withIo {
                // An rfid without a value has nothing to delete and counts as success
                if (rfid.value == null) UseCase.None.toRight()
                else deleteNodeRfidUseCase.run(
                    DeleteNodeRfidUseCase.Params(
                        rfid.nodeId,
                        rfid.value
                    )
                ) ?: UseCase.None.toRight()
            }
            if (result is Either.Left) sendEvent(Event.RfidDeleting.Failed(result.a))
            if (result is Either.Right) {
                sendEvent(Event.RfidDeleting.Deleted(rfid))
                // The reload follows the Deleted event, so listeners see Deleted, then
                // RfidReceiving.InProcess, then the updated list or a failure.
                loadData()
            }
        }
    }

    /**
     * The scanned EPC id becomes the bound value for this view model's nodeId.
     */
    override fun bindRfid(rfidTicketEpcId: String) {
        launchOnMain {
            sendEvent(Event.RfidBinding.InProcess)
            val result = withIo {
                bindRfidToNodeUseCase.run(
                    BindRfidToNodeUseCase.Params(
                        nodeId = nodeId,
                        value = rfidTicketEpcId
                    )
                )
            }
            if (result is Either.Right) {
                sendEvent(Event.RfidBinding.Finished)
                // The reload after Finished brings the newly bound rfid into the list.
                loadData()
            }
            if (result is Either.Left) sendEvent(Event.RfidBinding.Failed(result.a))
        }
    }

}
