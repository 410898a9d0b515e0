/*
 * Finds the nodes linked to an RFID read, using only the epcId of the first ticket. findNodeRfids
 * returns db entities, and run converts them to domain links whose node ids feed one node query.
 * No tickets gives an empty list, which run reports as RfidsNotFound. A missing epcId and a null
 * from the repository are also reported as RfidsNotFound.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeRfidDbEntity
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetNodesByRfidUseCase(
    private val nodeRfidDbRepository: NodeRfidDbRepository,
    private val nodeDbRepository: NodeDbRepository,
) : UseCase<List<Node>, GetNodesByRfidUseCase.Params>() {
    class Params(val rfidData: RfidData)

    override suspend fun run(params: Params): Either<Failure, List<Node>> {
        /**
         * Conversion from db entities happens here and only after findNodeRfids succeeds.
         */
        val nodeRfids = when (val nodeRfidsResult = findNodeRfids(params.rfidData)) {
            is Either.Left -> return Either.Left(nodeRfidsResult.a)
            is Either.Right -> nodeRfidsResult.b.map { it.fromDbEntity() }
        }

        if (nodeRfids.isEmpty()) {
            // This branch is reached when there are no tickets, so firstOrNull yields null and the
            // elvis default becomes the failure's value.
            return toLeft(Failure.Feature.RfidsNotFound(params.rfidData.tickets.firstOrNull()?.epcId ?: ""))
        }
        return findNodesByRfids(nodeRfids)
    }

    private fun findNodeRfids(rfidData: RfidData): Either<Failure, List<NodeRfidDbEntity>> {
        // An empty ticket list counts as a success with no links rather than a failure; run turns
        // it into RfidsNotFound.
        if (rfidData.tickets.isEmpty()) {
            return toRight(emptyList())
        }

        // Only the first ticket is read, so later tickets are ignored even when the first one
        // lacks an epcId.
        val rfidId = rfidData.tickets.first().epcId ?: return toLeft(
            Failure.Feature.RfidsNotFound(rfidData.tickets.firstOrNull()?.epcId ?: "")
        )
        // The elvis branch covers the repository returning null instead of an Either.
        return nodeRfidDbRepository.getAllByValue(rfidId)
            ?: toLeft(Failure.Feature.RfidsNotFound(rfidData.tickets.firstOrNull()?.epcId ?: ""))
    }

    private fun findNodesByRfids(nodeRfids: List<NodeRfid>): Either<Failure, List<Node>> {
        // Ids keep the order of the links and are not deduplicated.
        val nodeIds = nodeRfids.map { it.nodeId }
        return findNodes(nodeIds)
    }

    private fun findNodes(nodeIds: List<String>): Either<Failure, List<Node>> {
        val result = when (val itemsResult = nodeDbRepository.getAllByIds(nodeIds)) {
            is Either.Left -> return Either.Left(itemsResult.a)
            is Either.Right -> itemsResult.b
        }
        return toRight(result.map { it.fromDbEntity() })
    }
}
