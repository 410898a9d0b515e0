/*
 * Loads one repair log record from the local database by its id and converts it into a RepairDoc
 * through fromLogDbEntity. A repository failure is passed on with the same failure value, while a
 * successful lookup that holds null becomes Failure.LocalDb.ItemNotFound.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromLogDbEntity

class GetRepairLogByIdUseCase(
    private val repairLogDbRepository: RepairLogDbRepository
) : UseCase<RepairDoc, GetRepairLogByIdUseCase.Params>() {
    /**
     * Left is rebuilt from result.a rather than returned as is, because its success type must
     * change from the stored entity to RepairDoc.
     */
    override suspend fun run(params: Params): Either<Failure, RepairDoc> =
        when (val result = repairLogDbRepository.getItemById(params.operationId)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.b?.fromLogDbEntity()?.toRight() ?: Failure.LocalDb.ItemNotFound.toLeft()
        }

    class Params(val operationId: String)
}
