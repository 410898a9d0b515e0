/*
 * Uploads defect photo files to an FTP server and stamps their database records with a sync time.
 * Records whose file no longer exists on the device are deleted instead of uploaded. Photos are
 * processed one by one through runBeforeLeftSuspend. For a photo whose file exists, the upload
 * runs inside ftpRepository.whileConnected, and the Boolean it returns goes to ifEitherOrNone,
 * which guards updatePhotoSyncedAt. The per-photo results are then reduced to UseCase.None or a
 * Failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.component.exchange.ftp.ExchangeFtpClient
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import java.io.File

class DefectPhotosFtpUnloader(
    private val ftpRepository: FtpRepository,
    private val defectPhotoDbRepository: DefectPhotoDbRepository,
) : SimpleUseCase {

    /**
     * Выгружает фото дефектов на FTP и отмечает время синхронизации.
     * Записи о фото, файл которых не найден, удаляются из базы.
     *
     * @return Either<Failure, UseCase.None>
     */
    suspend fun run(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        val result = photos.runBeforeLeftSuspend { photo: DefectPhoto ->
            val photoFile = photo.path.toFile()
            // A missing file is not treated as an error. The stale record is removed, and the
            // delete result, mapped to Right(false), stands as this photo's outcome.
            if (!photoFile.exists()) return@runBeforeLeftSuspend deleteDefectPhoto(photo)

            // The FTP client is only valid inside this whileConnected block. A Left is rebuilt
            // with the same failure so that its type matches what the lambda returns.
            when (val uploaded = ftpRepository.whileConnected { client: ExchangeFtpClient ->
                unloadFtpFile(client, photoFile, photo.defectLogId)
            }) {
                is Either.Left -> Either.Left(uploaded.a)
                is Either.Right -> uploaded.b.ifEitherOrNone {
                    // The photo passed here is the original model, so the sync time is set on a
                    // fresh entity copy built inside updatePhotoSyncedAt.
                    updatePhotoSyncedAt(photo)
                }
            }
        }

        // The per-photo values are dropped. Callers see only UseCase.None or the Failure carried
        // out of runBeforeLeftSuspend.
        return result.map { UseCase.None }
    }

    /**
     * The photo's defectLogId is passed as the operation id that the repository files the upload
     * under.
     */
    internal fun unloadFtpFile(
        client: ExchangeFtpClient,
        file: File,
        operationId: String,
    ): Either<Failure, Boolean> {
        // The item source is always ToirDefectLog, so every photo is uploaded under that category.
        return ftpRepository.uploadOperationLogPhotoFile(
            client,
            ExchangeItemSource.OperationItem.ToirDefectLog,
            operationId,
            file
        )
    }

    private fun deleteDefectPhoto(defectPhoto: DefectPhoto): Either<Failure, Boolean> {
        // A successful delete becomes Right(false).
        return defectPhotoDbRepository.delete(defectPhoto.toDbEntity())
            .map { false }
    }

    internal fun updatePhotoSyncedAt(defectPhoto: DefectPhoto): Either<Failure, UseCase.None> {
        return defectPhotoDbRepository.update(defectPhoto.toDbEntity().apply {
            // The value is in seconds, not milliseconds, so anything comparing syncedAt must use
            // the same unit.
            syncedAt = timestampInSeconds()
        }).map { UseCase.None }
    }
}
