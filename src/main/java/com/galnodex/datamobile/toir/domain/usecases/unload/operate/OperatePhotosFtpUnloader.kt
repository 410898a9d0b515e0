/*
 * Uploads operate photos over FTP and keeps the photo table in step with the result, walking the
 * list through runBeforeLeftSuspend. When a photo's file exists on disk, the upload runs inside
 * ftpRepository.whileConnected. A successful Boolean result is then handed to ifEitherOrNone
 * together with the syncedAt update. When the file is missing, the photo's database row is deleted
 * instead. Whatever the per-photo values are, the overall success value is replaced with
 * UseCase.None.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.component.exchange.ftp.ExchangeFtpClient
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import java.io.File

class OperatePhotosFtpUnloader(
    private val ftpRepository: FtpRepository,
    private val operatePhotoDbRepository: OperatePhotoDbRepository
) : SimpleUseCase {

    suspend fun run(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        return photos.runBeforeLeftSuspend { operatePhoto ->
            val filePath = operatePhoto.path
            val file = filePath.toFile()
            // The existence check chooses between uploading and dropping the row, so a record
            // whose file has vanished is removed rather than sent.
            if (file.exists()) {
                val uploadResult = ftpRepository.whileConnected { client ->
                    unloadFtpFile(client, file, operatePhoto.operateLogId)
                }
                when (uploadResult) {
                    is Either.Left -> Either.Left(uploadResult.a)
                    is Either.Right -> uploadResult.b.ifEitherOrNone {
                        updatePhotoSyncedAt(operatePhoto)
                    }
                }
            } else deleteOperatePhoto(operatePhoto)
        }.map { UseCase.None }
    }

    private fun unloadFtpFile(
        client: ExchangeFtpClient,
        file: File,
        operationId: String
    ): Either<Failure, Boolean> {
        // The source is fixed to ToirOperateLog and the photo's operateLogId is passed as the
        // operation id, using the client supplied by whileConnected.
        return ftpRepository.uploadOperationLogPhotoFile(
            client,
            ExchangeItemSource.OperationItem.ToirOperateLog,
            operationId,
            file
        )
    }

    private fun deleteOperatePhoto(operatePhoto: OperatePhoto): Either<Failure, Boolean> {
        val dbEntity = operatePhoto.toDbEntity()
        // The delete result is mapped to false, so this branch yields a Boolean success of the
        // same shape as an upload result.
        return operatePhotoDbRepository.delete(dbEntity).map { false }
    }

    private fun updatePhotoSyncedAt(operatePhoto: OperatePhoto): Either<Failure, UseCase.None> {
        // syncedAt is set on a new entity built from the model at the moment of the update, and
        // that entity is then written with update.
        val dbEntity = operatePhoto.toDbEntity().apply { syncedAt = timestampInSeconds() }
        return operatePhotoDbRepository.update(dbEntity).map { UseCase.None }
    }
}
