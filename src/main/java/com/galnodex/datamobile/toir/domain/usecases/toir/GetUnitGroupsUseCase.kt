/*
 * Reads every unit group from the local database and converts each stored entity into a UnitGroup
 * through fromDbEntity. Any repository failure is passed on with the same failure value.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.UnitGroup
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetUnitGroupsUseCase(
    private val unitGroupDbRepository: UnitGroupDbRepository
) : UseCase<List<UnitGroup>, GetUnitGroupsUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, List<UnitGroup>> =
        when (val result = unitGroupDbRepository.getAll()) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.b.map { it.fromDbEntity() }.toRight()
        }

    /**
     * Params has no fields because the query takes no input. It exists only to fill the UseCase
     * type parameter.
     */
    class Params
}
