/*
 * Uploads a list of operate photos to the accounting remote service and records each outcome in
 * the local photo database. run first resolves the signed user's id and the device id, returning
 * either failure at once, then passes each photo through unloadPhotoOnline. That method reads the
 * image by its path, sends it as a DTO, and deletes the photo's database record when the image or
 * the reply is missing. Otherwise the Boolean outcome is handed to ifEitherOrNone, with a syncedAt
 * update as its block. Every step returns an Either, and overall success collapses to
 * UseCase.None.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

class OperatePhotosOnlineUnloader(
    private val accountingRemoteService: AccountingRemoteService,
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val deviceIdManager: DeviceIdManager,
    private val fileRepository: FileRepository,
    private val operatePhotoDbRepository: OperatePhotoDbRepository,
) : SimpleUseCase {

    /**
     * Both ids are fetched once before any photo is touched, so a missing user or device id fails
     * the whole run before any upload is attempted.
     */
    suspend fun run(photos: List<OperatePhoto>): Either<Failure, UseCase.None> {
        val userId = when (val result = getUserId()) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }
        val deviceId = when (val result = getDeviceId()) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }

        // The per-photo results are combined by runBeforeLeftSuspend, and a successful combined
        // result is mapped to UseCase.None, dropping the per-photo values.
        return photos.runBeforeLeftSuspend { photo ->
            when (val result = unloadPhotoOnline(userId, deviceId, photo)) {
                is Either.Left -> Either.Left(result.a)
                is Either.Right -> result.b.ifEitherOrNone { updatePhotoSyncedAt(photo) }
            }
        }.map { UseCase.None }
    }

    /**
     * Only the id of the user returned by the finder is kept; a finder failure passes through
     * unchanged as Left.
     */
    private fun getUserId() = lastSignedUserFinder.run().map { it.id }

    private suspend fun getDeviceId() = deviceIdManager.getIdOrFail()

    /** Спроба завантажити фото онлайн і видалити локально */
    private suspend fun unloadPhotoOnline(
        userId: String,
        deviceId: String,
        operatePhoto: OperatePhoto
    ): Either<Failure, Boolean> {
        // A photo whose image cannot be read is not uploaded; its database record is deleted
        // instead.
        val imageData = fileRepository.getImageByPath(operatePhoto.path)
            ?: return deleteOperatePhoto(operatePhoto)

        return operatePhoto.toDto(imageData.data).let {
            // A remote Left is passed back unchanged; on Right, the value from the reply's get()
            // becomes the result.
            val response = when (val result = accountingRemoteService.writeOperatePhoto(userId, deviceId, it)) {
                is Either.Left -> Either.Left(result.a)
                is Either.Right -> result.b.get()
            }
            // A null reply is handled like a missing image: the local record is deleted.
            response ?: deleteOperatePhoto(operatePhoto)
        }
    }

    /**
     * A successful delete becomes false rather than keeping the repository's own value.
     */
    private fun deleteOperatePhoto(operatePhoto: OperatePhoto): Either<Failure, Boolean> =
        operatePhotoDbRepository.delete(operatePhoto.toDbEntity()).map { false }

    private fun updatePhotoSyncedAt(operatePhoto: OperatePhoto): Either<Failure, UseCase.None> {
        // The entity is rebuilt from the photo, with syncedAt set to the current time in seconds
        // before the update.
        val operatePhotoDb = operatePhoto.toDbEntity().apply { syncedAt = timestampInSeconds() }
        return operatePhotoDbRepository.update(operatePhotoDb).map { UseCase.None }
    }
}
