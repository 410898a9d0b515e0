/*
 * Fetches one operate log by operation id and converts it to the domain model, giving either a
 * failure or a non-null log. The repository lookup can produce a null item, so the flatMap step
 * decides between success and ItemNotFound.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class GetOperateLogByOperationIdUseCase(
    private val operateLogDbRepository: OperateLogDbRepository
) : UseCase<OperateLog, GetOperateLogByOperationIdUseCase.Params>() {
    class Params(val operationId: String)

    override suspend fun run(params: Params): Either<Failure, OperateLog> {
        /**
         * The operation id serves as the item id for the lookup; inside flatMap, a found entity
         * becomes Right of its converted model, while null becomes Left(ItemNotFound).
         */
        return operateLogDbRepository.getItemById(params.operationId)
            .flatMap { it?.fromDbEntity()?.toRight() ?: Failure.LocalDb.ItemNotFound.toLeft() }
    }
}
