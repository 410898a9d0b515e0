/*
 * Uploads the photo files of repair operation records over FTP and stamps each uploaded photo's
 * database row with a sync time. run hands each photo to runBeforeLeftSuspend. If the photo's file
 * is missing on the device, its database row is deleted. Otherwise the file is uploaded inside
 * whileConnected, and the Boolean result is passed to ifEitherOrNone together with the syncedAt
 * update. The overall Either is reduced to UseCase.None.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.component.exchange.ftp.ExchangeFtpClient
import java.io.File

/**
 * Кейс выгрузки фото к записям ремонтных операций через FTP.
 * @property [ftpRepository] Репозиторий для сетевых операций с протоколом FTP.
 * @property [repairPhotoDbRepository] Репозиторий БД по фото ремонтной операции.
 */
class RepairPhotosFtpUnloader(
    private val ftpRepository: FtpRepository,
    private val repairPhotoDbRepository: RepairPhotoDbRepository
) : SimpleUseCase {

    /**
     * Each photo's lambda returns an Either, so a Failure from the delete, the connection, the
     * upload or the update becomes that photo's Left.
     */
    suspend fun run(photos: List<RepairPhoto>): Either<Failure, UseCase.None> =
        photos.runBeforeLeftSuspend { repairPhoto ->
            val file = repairPhoto.path.toFile()
            if (!file.exists()) {
                // A photo whose file no longer exists is not uploaded; its database record is
                // removed instead.
                deleteRepairPhoto(repairPhoto)
            } else {
                // whileConnected is called inside the per-photo lambda, so each existing file gets
                // its own call with its own session.
                val uploadResult = ftpRepository.whileConnected { session ->
                    unloadFtpFile(session, file, repairPhoto.repairDocId)
                }
                // The Left is rebuilt with the same failure so that both branches yield a matching
                // Either type.
                when (uploadResult) {
                    is Either.Left -> Either.Left(uploadResult.a)
                    is Either.Right -> uploadResult.b.ifEitherOrNone { updatePhotoSyncedAt(repairPhoto) }
                }
            }
        }.map { UseCase.None }

    /**
     * Выгрузить файл фото по FTP.
     */
    internal fun unloadFtpFile(
        session: ExchangeFtpClient,
        file: File,
        docId: String
    ): Either<Failure, Boolean> {
        // The file is filed under the ToirRepairLog source and the repair document id, so the
        // caller's repairDocId decides where it goes.
        return ftpRepository.uploadOperationLogPhotoFile(
            session,
            ExchangeItemSource.OperationItem.ToirRepairLog,
            docId,
            file
        )
    }

    private fun deleteRepairPhoto(repairPhoto: RepairPhoto): Either<Failure, Boolean> {
        // A successful delete is turned into false.
        return repairPhotoDbRepository.delete(repairPhoto.toDbEntity()).map { false }
    }

    /**
     * Обновить время выгрузки файла.
     * @param [repairPhoto] Фото данных ремонтной операции.
     */
    internal fun updatePhotoSyncedAt(repairPhoto: RepairPhoto): Either<Failure, UseCase.None> {
        val entity = repairPhoto.toDbEntity()
        // syncedAt is stored in seconds, not milliseconds.
        entity.syncedAt = timestampInSeconds()
        // Whatever update returns on success is discarded; only a Failure is passed on.
        return repairPhotoDbRepository.update(entity).map { UseCase.None }
    }

}
