/*
 * Records a photo as a RepairPhoto row. run copies the document id, filename and path from the
 * Image and stamps the creation time in seconds. It then converts the row to a db entity and
 * inserts it.
 */
package com.galnodex.datamobile.toir.domain.usecases.photos

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.extensions.generatePhotoId
import com.galnodex.datamobile.toir.extensions.filename
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

class RepairPhotoDbSaver(
    private val repairPhotoDbRepository: RepairPhotoDbRepository
) : SimpleUseCase {
    /**
     * The row gets a fresh id, not image.id. The image's artID is stored as repairDocId so the deleter
     * can find the row by doc and filename.
     */
    fun run(image: Image): Either<Failure, UseCase.None> {
        // path is read at call time, so when this runs after PhotoCreator the row holds the moved
        // file's location.
        val repairPhoto = RepairPhoto(
            id = generatePhotoId(),
            repairDocId = image.artID,
            filename = image.filename,
            path = image.path,
            createdAt = timestampInSeconds()
        )
        // An insert failure passes through as Left, and any success value is dropped and replaced
        // by UseCase.None.
        return repairPhotoDbRepository.insert(repairPhoto.toDbEntity())
            .map { UseCase.None }
    }
}
