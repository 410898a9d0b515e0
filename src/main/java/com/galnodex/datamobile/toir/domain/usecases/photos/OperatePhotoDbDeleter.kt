/*
 * Removes the database record of an operate-log photo, matched by the image's artID as log id and
 * by its filename. The repository's Either is returned unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.extensions.filename

class OperatePhotoDbDeleter(
    private val operatePhotoDbRepository: OperatePhotoDbRepository
) : SimpleUseCase {

    fun run(image: Image): Either<Failure, UseCase.None> {
        // This is the same key pair that OperatePhotoDbSaver writes as operateLogId and filename.
        return operatePhotoDbRepository.deleteByLogAndFilename(
            image.artID,
            image.filename
        )
    }
}
