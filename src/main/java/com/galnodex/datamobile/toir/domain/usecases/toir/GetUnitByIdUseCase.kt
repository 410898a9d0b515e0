/*
 * Looks up a single unit by id in the local database and converts it to the Unit model, reporting
 * a missing row as Failure.LocalDb.ItemNotFound. In this file, Unit is the imported model class,
 * which shadows Kotlin's Unit.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetUnitByIdUseCase(
    private val unitDbRepository: UnitDbRepository
) : UseCase<Unit, GetUnitByIdUseCase.Params>() {
    /**
     * flatMap is used instead of map because the null check can itself produce a failure. A null
     * entity becomes a Left, and a found one becomes a Right.
     */
    override suspend fun run(params: Params): Either<Failure, Unit> =
        unitDbRepository.getItemById(params.unitId)
            .flatMap { it?.fromDbEntity()?.toRight() ?: Failure.LocalDb.ItemNotFound.toLeft() }

    class Params(val unitId: String)
}
