/*
 * Sends each repair photo's image file to Yandex Disk as an operation-log image under the
 * ToirRepairLog source, keyed by the photo's repairDocId. For every photo the stored path is
 * resolved to a file first. An existing file is uploaded, and after a successful upload its row
 * gets a new syncedAt. A missing file leads to the row being deleted instead. The per-photo
 * results go through runBeforeLeft and the final value becomes None.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile

import java.io.File

class RepairPhotosYandexDiskUnloader(
    private val yandexDiskRepository: YandexDiskRepository,
    private val repairPhotoDbRepository: RepairPhotoDbRepository,
) : SimpleUseCase {

    fun run(photos: List<RepairPhoto>): Either<Failure, None> {
        return photos.runBeforeLeft { photo ->
            val file = photo.path.toFile()
            if (file.exists()) {
                // An upload Failure is rewrapped as a new Left to fit the lambda's result type. On
                // success the repository's Boolean goes to ifEitherOrNone together with the
                // syncedAt update.
                when (val result = unloadYandexDiskFile(file, photo.repairDocId)) {
                    is Either.Left -> Either.Left(result.a)
                    is Either.Right -> result.b.ifEitherOrNone { updatePhotoSyncedAt(photo) }
                }
            } else {
                // The photo file no longer exists, so its record is dropped
                deleteRepairPhoto(photo)
            }
        }.map { None }
    }

    private fun unloadYandexDiskFile(file: File, operationId: String): Either<Failure, Boolean> {
        return yandexDiskRepository.unloadOperationLogImageFile(
            operationSource = ExchangeItemSource.OperationItem.ToirRepairLog,
            operationId = operationId,
            file = file,
        )
    }

    /**
     * Returns false after a successful delete only so this branch yields an Either. run discards
     * that value, so a photo whose file vanished counts as handled, not failed.
     */
    private fun deleteRepairPhoto(repairPhoto: RepairPhoto): Either<Failure, Boolean> {
        return repairPhotoDbRepository.delete(repairPhoto.toDbEntity())
            .map { false }
    }

    /**
     * Writes back a new entity whose syncedAt is the current time in seconds.
     */
    private fun updatePhotoSyncedAt(repairPhoto: RepairPhoto): Either<Failure, None> {
        val photoDb = repairPhoto.toDbEntity()
        photoDb.syncedAt = timestampInSeconds()
        return repairPhotoDbRepository.update(photoDb).map { None }
    }
}
