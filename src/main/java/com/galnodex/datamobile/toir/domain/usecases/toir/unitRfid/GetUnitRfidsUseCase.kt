/*
 * Returns all RFID records of a unit as models, mapping each database entity with fromDbEntity and
 * passing a repository failure through as Left. Unlike the classifying variant, it returns the
 * plain list, which may be empty.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/** Usecase для получения списка rfids оборудования */
class GetUnitRfidsUseCase (
    private val unitRfidDbRepository: UnitRfidDbRepository
) : UseCase<List<UnitRfid>, GetUnitRfidsUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, List<UnitRfid>> {

        return when (val entities = unitRfidDbRepository.getAllByUnitId(params.unitId)) {
            is Either.Left -> Either.Left(entities.a)
            is Either.Right -> entities.b.map { it.fromDbEntity() }.toRight()
        }
    }

    /**
     * Only unitId is used, and it goes straight to getAllByUnitId.
     */
    data class Params(
        val unitId: String,
    )
}
