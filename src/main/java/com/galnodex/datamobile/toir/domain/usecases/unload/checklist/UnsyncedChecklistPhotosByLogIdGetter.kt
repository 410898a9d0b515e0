/*
 * Loads the unsynced photos of one checklist log from the photo repository and converts each db
 * entity into a ChecklistPhoto, keeping the order the repository returned.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity

class UnsyncedChecklistPhotosByLogIdGetter(
    private val checklistPhotoDbRepository: ChecklistPhotoDbRepository
) : SimpleUseCase {

    fun run(checklistLogId: String): Either<Failure, List<ChecklistPhoto>> {
        // A Failure from the query passes through untouched, and an empty query result stays an
        // empty list.
        return checklistPhotoDbRepository.getListOfUnsyncedByLogId(checklistLogId).map {
            it.map { dbEntity -> dbEntity.fromDbEntity() }
        }
    }
}
