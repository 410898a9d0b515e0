/*
 * Loads unit models from the unit repository, either all of them or only those of one group, and
 * converts each database entity into a unit.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Returns a list of units by group id, or all units when no group is given.
 */
class GetUnitsUseCase(
    private val unitDbRepository: UnitDbRepository
) : UseCase<List<Unit>, GetUnitsUseCase.Params>() {

    class Params(val unitGroupId: String?)

    override suspend fun run(params: Params): Either<Failure, List<Unit>> {
        /**
         * A null group id selects getAll. The parentheses make flatMap apply to whichever query
         * runs; without them it would bind to the group query alone.
         */
        return (if (params.unitGroupId == null) unitDbRepository.getAll()
        else unitDbRepository.getAllByGroup(groupId = params.unitGroupId))
            .flatMap { it.map { unit -> unit.fromDbEntity() }.toRight() }
    }
}
