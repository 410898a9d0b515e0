/*
 * Stores an Image as an operate-log photo row. It builds an OperatePhoto from the image, converts
 * it to a DB entity and inserts it through OperatePhotoDbRepository.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.extensions.generatePhotoId
import com.galnodex.datamobile.toir.extensions.filename
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class OperatePhotoDbSaver(
    private val operatePhotoDbRepository: OperatePhotoDbRepository
) : SimpleUseCase {

    fun run(image: Image): Either<Failure, UseCase.None> {

        // artID becomes operateLogId, which OperatePhotoDbDeleter later matches together with
        // filename. createdAt is a seconds timestamp.
        val photo = OperatePhoto(
            id = generatePhotoId(),
            operateLogId = image.artID,
            filename = image.filename,
            path = image.path,
            createdAt = timestampInSeconds()
        )

        // The insert's success value is replaced by UseCase.None, and a Left from the insert is
        // returned as is.
        return operatePhotoDbRepository.insert(photo.toDbEntity()).map {
            UseCase.None
        }
    }
}
