/*
 * Deletes the database record of a defect photo, matched by the image's artID and filename, and
 * returns the repository's Either result as it is.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.filename

class DefectPhotoDbDeleter(private val defectPhotoDbRepository: DefectPhotoDbRepository) :
    SimpleUseCase {

    /**
     * This uses the same lookup pair as the checklist deleter, but runs it against the defect
     * photo repository.
     */
    fun run(image: Image): Either<Failure, UseCase.None> {
        return defectPhotoDbRepository.deleteByLogAndFilename(image.artID, image.filename)
    }
}
