/*
 * Saves an operate log entry to the database through an insert-or-update call, setting its
 * timestamps in seconds.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

class SaveOperateLogUseCase(
    private val operateLogDbRepository: OperateLogDbRepository,
) : UseCase<UseCase.None, SaveOperateLogUseCase.Params>() {

    class Params(val operateLog: OperateLog)

    override suspend fun run(params: Params): Either<Failure, None> {
        return writeOperate(params.operateLog)
    }

    private fun writeOperate(operateLog: OperateLog): Either<Failure, None> {
        // createdAt is kept when it is already set and filled with the current time only when
        // missing, while updatedAt is reset on every save. Unlike the defect mapping, no id is
        // passed to toDbEntity here.
        return operateLogDbRepository.updateOrInsert(
            operateLog.toDbEntity(
                createdAt = operateLog.createdAt ?: timestampInSeconds(),
                updatedAt = timestampInSeconds(),
            )
        )
    }
}
