/*
 * Unloads the finished defect logs that have no checklist, one at a time, through
 * DefectLogUnloader. run loads these records from the database and converts each into a DefectLog.
 * It then passes each one, together with the caller's progress flow, to the per-item unloader, and
 * runBeforeLeftSuspend combines the results.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

import kotlinx.coroutines.flow.MutableSharedFlow

class DefectLogsWithoutChecklistUnloader(
    private val defectLogDbRepository: DefectLogDbRepository,
    private val defectLogUnloader: DefectLogUnloader,
) : SimpleUseCase {

    /**
     * A database Left is returned as is. Otherwise the combined Right is replaced by true whatever
     * the individual unloads produced, so a Right result here is always true.
     */
    suspend fun run(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Boolean> = when (
        val allFinishedWithoutChecklist = defectLogDbRepository.getAllFinishedWithoutChecklist()
    ) {
        is Either.Left -> Either.Left(allFinishedWithoutChecklist.a)
        is Either.Right -> allFinishedWithoutChecklist.b
            .runBeforeLeftSuspend { dbEntityDefectLogsWithoutChecklist ->
                val defectLogsWithoutChecklist = dbEntityDefectLogsWithoutChecklist.fromDbEntity()
                // The same progress flow is passed for every record, so one listener receives the
                // events of all items.
                unloadOneDefect(defectLogsWithoutChecklist, unloadProgressListener)
            }.map { true }
    }

    /**
     * Forwards the flow and the converted log to DefectLogUnloader.run, whose result feeds
     * runBeforeLeftSuspend.
     */
    private suspend fun unloadOneDefect(
        defectLog: DefectLog,
        progressListener: MutableSharedFlow<LoadingProgress>,
    ) = defectLogUnloader.run(progressListener, defectLog)
}
