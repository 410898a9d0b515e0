/*
 * Loads every RFID bound to a node from the local database and converts each entity to a NodeRfid.
 * It then sorts the outcome into none, one or many, so callers can branch on the sealed Result
 * instead of checking the list size.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetNodeRfidByNodeIdUseCase(
    private val nodeRfidDbRepository: NodeRfidDbRepository
) : UseCase<GetNodeRfidByNodeIdUseCase.Result, GetNodeRfidByNodeIdUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, Result> {
        return nodeRfidDbRepository.getAllByNodeId(params.nodeId).flatMap { list ->
            list.map { it.fromDbEntity() }.toRight()
        }.map { rfids ->
            when (rfids.size) {
                0 -> Result.RfidsNotFound
                1 -> Result.OneRfidFound(rfid = rfids.first())
                else -> Result.ManyRfidsFound(rfids)
            }
        }
    }

    data class Params(
        val nodeId: String
    )

    sealed class Result {
        data class OneRfidFound(val rfid: NodeRfid) : Result()
        data class ManyRfidsFound(val rfids: List<NodeRfid>) : Result()
        object RfidsNotFound : Result()
    }
}
