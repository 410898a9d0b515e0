/*
 * Binds an RFID value to a node after checking that the value is not already in use, then stores
 * the binding in the local database. run first rejects an empty value. It then asks
 * IsUnitNodeRfidUniqueUseCase about the value alone, not the node id. Only on a true answer does
 * it build a NodeRfid and insert its database entity.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.usecases.toir.IsUnitNodeRfidUniqueUseCase
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class BindRfidToNodeUseCase(
    private val isUnitNodeRfidUniqueUseCase: IsUnitNodeRfidUniqueUseCase,
    private val nodeRfidDbRepository: NodeRfidDbRepository
) : UseCase<None, BindRfidToNodeUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // Only a zero-length value is caught here; a value made of spaces goes on to the
        // uniqueness check.
        if (params.value.isEmpty()) {
            return Failure.Feature.SaveRfid.EmptyRfid.toLeft()
        }
        return isUnitNodeRfidUniqueUseCase.run(IsUnitNodeRfidUniqueUseCase.Params(params.value))
            .flatMap { isUnique ->
                if (isUnique) {
                    // New records are stored with exchange status FINISHED and an updatedAt in
                    // seconds, not milliseconds.
                    val nodeRfid = NodeRfid(
                        nodeId = params.nodeId,
                        value = params.value,
                        exchangeStatus = ExchangeStatus.FINISHED,
                        updatedAt = timestampInSeconds(),
                    )
                    nodeRfidDbRepository.insert(nodeRfid.toDbEntity())
                    None.toRight()
                } else {
                    // A false answer stores nothing and returns NotUniqueInUnitNode.
                    Failure.Feature.SaveRfid.NotUniqueInUnitNode.toLeft()
                }
            }
    }

    class Params(
        val nodeId: String,
        val value: String
    )
}
