/*
 * Loads all RFID records of a unit, converts each database entity to a model and classifies the
 * list by size. Callers can then branch on none, one or many tags without counting them.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/** Usecase для получения rfid-меток оборудования по unitId */
class GetUnitRfidByUnitIdUseCase(
    private val unitRfidDbRepository: UnitRfidDbRepository
) : UseCase<GetUnitRfidByUnitIdUseCase.Result, GetUnitRfidByUnitIdUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, Result> {

        // A repository failure is carried over as Left. On success each entity is mapped with
        // fromDbEntity, keeping list order.
        val rfids: Either<Failure, List<UnitRfid>> =
            when (val entities = unitRfidDbRepository.getAllByUnitId(params.unitId)) {
                is Either.Left -> Either.Left(entities.a)
                is Either.Right -> entities.b.map { it.fromDbEntity() }.toRight()
            }

        // The size check runs only on success. For example, two records give ManyRfidsFound
        // holding both, and one record gives OneRfidFound with that record.
        return rfids.map { rfids ->
            when (rfids.count()) {
                0 -> Result.RfidsNotFound
                1 -> Result.OneRfidFound(rfids.first())
                else -> Result.ManyRfidsFound(rfids)
            }
        }
    }

    data class Params(
        val unitId: String
    )

    /**
     * The three cases cover every list size, so a when over Result needs no else branch.
     */
    sealed class Result {
        object RfidsNotFound : Result()
        data class OneRfidFound(val rfid: UnitRfid) : Result()
        data class ManyRfidsFound(val rfids: List<UnitRfid>) : Result()
    }
}
