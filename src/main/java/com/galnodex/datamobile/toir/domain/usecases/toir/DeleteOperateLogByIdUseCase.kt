/*
 * Deletes an operate log by id. It loads the record through OperateLogDbRepository, then hands
 * that same object to the repository's delete and returns that call's Either.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.OperateLogDbEntity
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository

class DeleteOperateLogByIdUseCase(
    private val operateLogDbRepository: OperateLogDbRepository,
) : UseCase<UseCase.None, DeleteOperateLogByIdUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        // A lookup Failure is returned as is, and delete is then never called.
        return when (val result = operateLogDbRepository.getItemById(params.operateLogId)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> operateLogDbRepository.delete(result.b as OperateLogDbEntity)
        }
    }

    class Params(val operateLogId: String)
}
