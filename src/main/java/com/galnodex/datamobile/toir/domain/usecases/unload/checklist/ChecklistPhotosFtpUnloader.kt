/*
 * Uploads checklist photo files over FTP and keeps their database records in step with the
 * outcome. For each photo, a missing local file causes its record to be deleted instead. Otherwise
 * the file is sent inside an FTP connection held by ftpRepository, and the record then gets a
 * syncedAt timestamp. Every step returns an Either, and the combined result is mapped to
 * UseCase.None.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.component.exchange.ftp.ExchangeFtpClient
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import java.io.File

class ChecklistPhotosFtpUnloader(
    private val ftpRepository: FtpRepository,
    private val checklistPhotoDbRepository: ChecklistPhotoDbRepository
) : SimpleUseCase {

    suspend fun run(photos: List<ChecklistPhoto>): Either<Failure, UseCase.None> {
        return photos.runBeforeLeftSuspend { photo ->
            val file = photo.path.toFile()
            // The photo file is gone, so its record is dropped instead of uploaded
            if (!file.exists()) return@runBeforeLeftSuspend deleteChecklistPhoto(photo)

            // The Left of whileConnected is a failure around the connection itself; the upload's
            // own Either sits nested inside its Right.
            val unloadingResult = ftpRepository.whileConnected { client ->
                unloadFtpFile(client, file, photo.checklistLogId)
            }
            // An outer Left is passed on unchanged, while only the inner upload result, through
            // ifEitherOrNone, decides whether updatePhotoSyncedAt runs.
            return@runBeforeLeftSuspend when (unloadingResult) {
                is Either.Left -> Either.Left(unloadingResult.a)
                is Either.Right -> unloadingResult.b.ifEitherOrNone { updatePhotoSyncedAt(photo) }
            }
        }.map { UseCase.None }
    }

    private fun unloadFtpFile(
        client: ExchangeFtpClient,
        file: File,
        operationId: String
    ): Either<Failure, Boolean> {
        // The photo's checklistLogId is sent as the operation id under the ToirChecklistLog
        // source.
        return ftpRepository.uploadOperationLogPhotoFile(
            client = client,
            operationSource = ExchangeItemSource.OperationItem.ToirChecklistLog,
            operationId = operationId,
            file = file
        )
    }

    private fun deleteChecklistPhoto(checklistPhoto: ChecklistPhoto): Either<Failure, Boolean> {
        // A successful delete yields false, the same Boolean type the upload returns.
        return checklistPhotoDbRepository.delete(checklistPhoto.toDbEntity()).map { false }
    }

    private fun updatePhotoSyncedAt(checklistPhoto: ChecklistPhoto): Either<Failure, UseCase.None> {
        // The entity built by toDbEntity gets syncedAt in seconds before update writes it.
        return checklistPhotoDbRepository.update(
            checklistPhoto
                .toDbEntity()
                .apply { syncedAt = timestampInSeconds() }
        ).map { UseCase.None }
    }
}
