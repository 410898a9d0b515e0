/*
 * Loads every RFID bound to a node from the local database and converts each stored entity to a
 * NodeRfid, returning the list as is. Unlike GetNodeRfidByNodeIdUseCase, it does not classify the
 * result by count.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetNodeRfidsUseCase(
    private val nodeRfidDbRepository: NodeRfidDbRepository
) : UseCase<List<NodeRfid>, GetNodeRfidsUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, List<NodeRfid>> {
        // A node with no bindings yields a success holding an empty list, not a failure.
        return nodeRfidDbRepository.getAllByNodeId(params.nodeId).flatMap { list ->
            list.map { it.fromDbEntity() }.toRight()
        }
    }

    data class Params(
        val nodeId: String
    )
}
