/*
 * Builds a new checklist photo record from an image and a checklist document id, and inserts it
 * through the repository. The record gets a freshly generated id and a creation time in seconds,
 * and is then converted to its database entity. A successful insert is mapped to UseCase.None, and
 * a Failure passes through as the Left.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.filename
import com.galnodex.datamobile.toir.extensions.generatePhotoId
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class ChecklistPhotoDbSaver(private val checklistPhotoDbRepository: ChecklistPhotoDbRepository) :
    SimpleUseCase {

    /**
     * docId becomes checklistDocId and image.artID becomes checklistLogId, so the same image can be
     * linked to different checklists.
     */
    fun run(docId: String, image: Image): Either<Failure, UseCase.None> {
        // The filename and path are both taken from the image, so the record points at the same
        // file the image refers to.
        val photo = ChecklistPhoto(
            id = generatePhotoId(),
            checklistDocId = docId,
            checklistLogId = image.artID,
            filename = image.filename,
            path = image.path,
            createdAt = timestampInSeconds()
        )
        // The insert's own Right value is discarded, so callers learn only success or the Failure.
        return checklistPhotoDbRepository.insert(photo.toDbEntity()).map { UseCase.None }
    }
}
