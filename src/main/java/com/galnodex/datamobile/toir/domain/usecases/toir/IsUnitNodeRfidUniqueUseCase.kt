/*
 * Checks that an RFID tag is held by neither a unit nor a node. The unit RFID repository is
 * queried first, and the node RFID repository only when the unit check passes. Both private
 * helpers invert the repository's has-RFID answer so that true means unique.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository

class IsUnitNodeRfidUniqueUseCase(
    private val unitRfidDbRepository: UnitRfidDbRepository,
    private val nodeRfidDbRepository: NodeRfidDbRepository,
) :
    UseCase<Boolean, IsUnitNodeRfidUniqueUseCase.Params>() {
    class Params(val rfidTicket: String)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        /**
         * A failure from the unit lookup is returned as Left, and the node repository is not
         * touched.
         */
        return when (val unitRfidUnique = isUnitRfidUnique(params.rfidTicket)) {
            is Either.Left -> Either.Left(unitRfidUnique.a)
            is Either.Right -> {
                // If a unit already holds the tag, the answer is false and the node check is
                // skipped. Otherwise the node check's result, failure included, becomes the
                // overall result.
                if (unitRfidUnique.b) {
                    isNodeRfidUnique(params.rfidTicket)
                } else false.toRight()
            }
        }
    }

    private fun isUnitRfidUnique(rfidTicket: String): Either<Failure, Boolean> {
        return unitRfidDbRepository.hasRfid(rfidTicket).map { !it }
    }

    private fun isNodeRfidUnique(rfidTicket: String): Either<Failure, Boolean> {
        return nodeRfidDbRepository.hasRfid(rfidTicket).map { !it }
    }
}
