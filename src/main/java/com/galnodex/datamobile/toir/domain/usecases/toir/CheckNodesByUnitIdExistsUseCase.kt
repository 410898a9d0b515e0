/*
 * Tells whether any node is stored for a unit id by passing the non-null unitId to
 * NodeDbRepository.hasByUnitId and returning its Either unchanged, Failure included.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository

class CheckNodesByUnitIdExistsUseCase(
    private val nodeDbRepository: NodeDbRepository
) : UseCase<Boolean, CheckNodesByUnitIdExistsUseCase.Params>() {
    class Params(val unitId: String)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        return nodeDbRepository.hasByUnitId(params.unitId)
    }
}
