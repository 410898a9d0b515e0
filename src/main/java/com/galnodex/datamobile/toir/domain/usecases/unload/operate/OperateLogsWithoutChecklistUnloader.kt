/*
 * Unloads every finished operate log that has no checklist, one record at a time, through
 * OperateLogUnloader. run reads the records from OperateLogDbRepository, converts each database
 * entity with fromDbEntity, and passes it to the per-record unloader together with the caller's
 * progress flow.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import kotlinx.coroutines.flow.MutableSharedFlow

class OperateLogsWithoutChecklistUnloader(
    private val operateLogDbRepository: OperateLogDbRepository,
    private val operateLogUnloader: OperateLogUnloader
) : SimpleUseCase {

    /**
     * Success is reported as true even when individual unloads return false, because map replaces
     * the combined Right value; a Left from runBeforeLeftSuspend is passed back unchanged.
     */
    suspend fun run(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Boolean> {
        // Получаем данные о операции для выгрузки
        val allFinishedWithoutChecklist = when (val result = operateLogDbRepository.getAllFinishedWithoutChecklist()) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }

        /* Обходим все операции и выгружаем каждую в файл */
        return allFinishedWithoutChecklist
            .runBeforeLeftSuspend { unloadOneOperate(it.fromDbEntity(), unloadProgressListener) }
            .map { true }
    }

    private suspend fun unloadOneOperate(
        operateLog: OperateLog,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Boolean> {
        return operateLogUnloader.run(progressListener, operateLog)
    }
}
