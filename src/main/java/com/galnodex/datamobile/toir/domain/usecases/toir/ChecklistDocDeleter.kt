/*
 * Deletes a checklist document and then the logs that belong to it. run deletes the doc row first
 * and turns to the logs only on success. deleteDocLogs loads all logs by the doc's id, reduces
 * them to ids and deletes each one through runBeforeLeft.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.extensions.runBeforeLeft

class ChecklistDocDeleter(
    private val checklistDocDbRepository: ChecklistDocDbRepository,
    private val checklistLogDbRepository: ChecklistLogDbRepository
) : SimpleUseCase {
    fun run(checklistDocDbEntity: ChecklistDocDbEntity): Either<Failure, UseCase.None> {
        // Because the doc goes first, a failure while loading or deleting logs is returned after
        // the doc row is already gone, while a failed doc delete leaves every log in place.
        return when (val deleteResult = deleteDoc(checklistDocDbEntity)) {
            is Either.Left -> Either.Left(deleteResult.a)
            is Either.Right -> deleteDocLogs(checklistDocDbEntity.id)
        }
    }

    private fun deleteDoc(checklistDocDb: ChecklistDocDbEntity): Either<Failure, UseCase.None> {
        return checklistDocDbRepository.delete(checklistDocDb)
    }

    private fun deleteDocLogs(docId: String): Either<Failure, UseCase.None> {
        // A Left from loading the logs is returned at once, and no per-log delete runs.
        return when (val logIds = checklistLogDbRepository.getAllByDocId(docId)
            .map { logs -> logs.map { log -> log.id } }) {
            is Either.Left -> Either.Left(logIds.a)
            is Either.Right -> logIds.b
                .runBeforeLeft { logId: String -> checklistLogDbRepository.delete(logId) }
                .map { UseCase.None }
        }
    }
}
