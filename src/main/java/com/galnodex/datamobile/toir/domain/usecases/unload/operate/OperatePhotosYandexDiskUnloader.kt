/*
 * Sends operation photos to Yandex Disk, checking each photo's file on the device first. An
 * existing file is uploaded under its operate log id with the ToirOperateLog source, and the photo
 * is then marked synced in the database. A photo whose file is gone has its database record
 * deleted instead of being uploaded. Whatever the per-photo results, a success is reduced to
 * UseCase.None.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import java.io.File

class OperatePhotosYandexDiskUnloader(
    private val yandexDiskRepository: YandexDiskRepository,
    private val operatePhotoDbRepository: OperatePhotoDbRepository
) : SimpleUseCase {

    /** Отправить фото */
    fun run(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        return photos.runBeforeLeft { toIrm ->
            val photoFile = toIrm.path.toFile()
            // A missing file is not treated as an error: the else branch deletes the photo record,
            // and a successful delete yields Right(false).
            val isExist = photoFile.exists()
            when {
                // An upload failure is passed on as a Left carrying the same Failure, and the
                // photo's syncedAt is not updated.
                isExist -> when (val result = unloadYandexDiskFile(photoFile, toIrm.operateLogId)) {
                    is Either.Left -> Either.Left(result.a)
                    // Дата синхронизации проставляется только если файл выгружен
                    is Either.Right -> ifEitherOrNone(result.b) { updatePhotoSyncedAt(toIrm) }
                }
                else -> deleteOperatePhoto(toIrm)
            }
        }.map { UseCase.None }
    }

    /**
     * Returns the repository's Either unchanged; its Boolean is what run hands to ifEitherOrNone.
     */
    private fun unloadYandexDiskFile(file: File, operationId: String): Either<Failure, Boolean> {
        return yandexDiskRepository.unloadOperationLogImageFile(
            ExchangeItemSource.OperationItem.ToirOperateLog, operationId, file
        )
    }

    /** Удалить фото из базы */
    private fun deleteOperatePhoto(operatePhoto: OperatePhoto): Either<Failure, Boolean> {
        return operatePhotoDbRepository.delete(operatePhoto.toDbEntity()).map { false }
    }

    /** Проставить у фото дату синхронизации */
    private fun updatePhotoSyncedAt(operatePhoto: OperatePhoto): Either<Failure, UseCase.None> {
        // Writes the current timestamp into syncedAt on the entity passed to update.
        return operatePhotoDbRepository.update(operatePhoto.toDbEntity()
            .apply { syncedAt = timestampInSeconds() }
        ).map { UseCase.None }
    }
}
