/*
 * Removes the repair-photo row for an Image, keyed by its artID as document id plus its filename,
 * the same pair RepairPhotoDbSaver writes, and returns the repository's result unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.filename

class RepairPhotoDbDeleter(
    private val repairPhotoDbRepository: RepairPhotoDbRepository
) : SimpleUseCase {
    fun run(image: Image) : Either<Failure, UseCase.None> =
            repairPhotoDbRepository.deleteByDocAndFilename(image.artID, image.filename)
}
