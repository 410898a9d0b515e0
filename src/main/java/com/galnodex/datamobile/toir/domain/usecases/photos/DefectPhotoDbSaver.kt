/*
 * Creates a defect photo record from an image and stores it through the defect photo repository.
 * Unlike the checklist saver, it takes no document id: the image's artID goes into defectLogId,
 * and the filename and path are copied from the image.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.filename
import com.galnodex.datamobile.toir.extensions.generatePhotoId
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class DefectPhotoDbSaver(private val defectPhotoDbRepository: DefectPhotoDbRepository) :
    SimpleUseCase {

    fun run(image: Image): Either<Failure, UseCase.None> {
        // The id and createdAt are filled in here, so callers supply only the image.
        val photo = DefectPhoto(
            id = generatePhotoId(),
            defectLogId = image.artID,
            filename = image.filename,
            path = image.path,
            createdAt = timestampInSeconds()
        )
        // Whatever the insert returns on success is replaced by UseCase.None, and a Failure is
        // kept.
        return defectPhotoDbRepository.insert(photo.toDbEntity()).map { UseCase.None }
    }
}
