/*
 * Removes a checklist photo's database record, matched by the image's artID together with its
 * filename, and returns the repository's Either result unchanged, so a Failure passes straight to
 * the caller.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.filename

class ChecklistPhotoDbDeleter(private val checklistPhotoDbRepository: ChecklistPhotoDbRepository) :
    SimpleUseCase {

    /**
     * Both artID and filename are passed, so a record is matched on the pair rather than on the
     * filename alone.
     */
    fun run(image: Image): Either<Failure, UseCase.None> {
        return checklistPhotoDbRepository
            .deleteByLogAndFilename(image.artID, image.filename)
    }
}
