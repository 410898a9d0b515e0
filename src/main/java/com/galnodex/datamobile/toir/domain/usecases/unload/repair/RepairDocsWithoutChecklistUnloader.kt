/*
 * Unloads every repair document that the database marks as needing unload without a checklist, one
 * at a time, and reports whether any was actually unloaded. Each row becomes a RepairDoc from its
 * log, together with the checklist log id, or else from its task. Rows with neither are dropped.
 * Each document goes through RepairDocUnloader with the same progress flow.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.entity.toir.fromLogDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.fromTaskDbEntity

import kotlinx.coroutines.flow.MutableSharedFlow

class RepairDocsWithoutChecklistUnloader(
    private val repairDocDbRepository: RepairDocDbRepository,
    private val repairDocUnloader: RepairDocUnloader,
) : SimpleUseCase {

    suspend fun run(unloadProgressListener: MutableSharedFlow<LoadingProgress>): Either<Failure, Boolean> {
        return repairDocDbRepository.getAllNeedUnloadWithoutChecklist().flatMap {
            // The counter is captured by the lambda below and counts only documents whose unload
            // returned true. With no documents it stays 0, giving false.
            var unloadedDocsCounter = 0
            it.mapNotNull { data ->
                data.log?.fromLogDbEntity(
                    checklistLogId = data.checklistLogId
                ) ?: data.task?.fromTaskDbEntity()
            }.runBeforeLeftSuspend { repairDoc ->
                unloadOneRepair(unloadProgressListener, repairDoc).map {
                    // Example: three documents returning true, false, true leave the counter at 2,
                    // so the result is true.
                    if (it) unloadedDocsCounter++
                }
            }.map { unloadedDocsCounter > 0 }
        }
    }

    private suspend fun unloadOneRepair(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>,
        it: RepairDoc
    ) = repairDocUnloader.run(unloadProgressListener, it)

}
