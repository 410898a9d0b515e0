/*
 * Gathers the photos still awaiting sync across every checklist log that belongs to a checklist
 * doc the doc repository reports as unloaded. Docs are read first and converted from database
 * entities, then each doc's logs are fetched by its id, then each log's photos come from
 * UnsyncedChecklistPhotosByLogIdGetter. All found photos are appended to one list that is returned
 * on success, while a Left from any of these queries is passed back as the result.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

/**
 * Getter для получения всех несинхронизированных фото чек-листов
 */
class UnsyncedChecklistPhotosGetter(
    private val checklistLogDbRepository: ChecklistLogDbRepository,
    private val checklistDocDbRepository: ChecklistDocDbRepository,
    private val unsyncedChecklistPhotosByLogIdGetter: UnsyncedChecklistPhotosByLogIdGetter
) : SimpleUseCase {

    fun run(): Either<Failure, List<ChecklistPhoto>> {
        // This list is filled as a side effect inside the nested lambdas and only surfaces through
        // the final map, so it is created fresh on each call.
        val result = mutableListOf<ChecklistPhoto>()

        // A Left from the doc query returns at once, before any logs are read. The trailing map
        // drops the Right value that runBeforeLeft produces and returns the accumulated photos
        // instead.
        return when (val unloadedDocs = getUnloadedDocs()) {
            is Either.Left -> Either.Left(unloadedDocs.a)
            is Either.Right -> unloadedDocs.b.runBeforeLeft { checklistDoc ->
                when (val checklistLogs = getChecklistLogs(checklistDoc.id)) {
                    is Either.Left -> Either.Left(checklistLogs.a)
                    is Either.Right -> checklistLogs.b.runBeforeLeft { checklistLog ->
                        getUnsyncedPhotos(checklistLog)
                            .map { result.addAll(it) }
                    }
                }
            }
        }.map { result }
    }

    /**
     * An empty database result becomes Right of an empty list, so run then returns an empty photo
     * list.
     */
    private fun getUnloadedDocs(): Either<Failure, List<ChecklistDoc>> {
        return when (val allUnloaded = checklistDocDbRepository.getAllUnloaded()) {
            is Either.Left -> Either.Left(allUnloaded.a)
            is Either.Right -> allUnloaded.b.map { it.fromDbEntity() }.toRight()
        }
    }

    private fun getChecklistLogs(docId: String): Either<Failure, List<ChecklistLog>> {
        return when (val allByDocId = checklistLogDbRepository.getAllByDocId(docId)) {
            is Either.Left -> Either.Left(allByDocId.a)
            is Either.Right -> allByDocId.b.map { it.fromDbEntity() }.toRight()
        }
    }

    /**
     * Deciding which photos of a log count as unsynced is left entirely to the injected getter.
     */
    private fun getUnsyncedPhotos(checklistLog: ChecklistLog): Either<Failure, List<ChecklistPhoto>> =
        unsyncedChecklistPhotosByLogIdGetter.run(checklistLog.id)
}
