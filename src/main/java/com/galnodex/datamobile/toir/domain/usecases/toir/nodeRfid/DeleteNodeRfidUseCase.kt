/*
 * Removes one node-to-RFID binding from the local database, matched by both node id and RFID
 * value. It returns the repository's Either result unchanged, so any failure comes from the
 * repository.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository

class DeleteNodeRfidUseCase(
    private val nodeRfidDbRepository: NodeRfidDbRepository
) : UseCase<None, DeleteNodeRfidUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        return nodeRfidDbRepository.delete(
            nodeId = params.nodeId,
            value = params.value
        )
    }

    data class Params(
        val nodeId: String,
        val value: String
    )
}
