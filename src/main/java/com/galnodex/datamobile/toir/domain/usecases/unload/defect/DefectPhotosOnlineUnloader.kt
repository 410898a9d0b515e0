/*
 * Uploads defect photos to the remote accounting service using the id of the last signed-in user
 * and the device id, which are both resolved once before any photo is sent. A failure in either
 * lookup ends the run with that Failure. Each photo's image is read from local storage by its path
 * and sent as a transfer object. A photo with no local image, or whose remote answer has no
 * result, is deleted from the local database. A true result stamps the photo's sync time in the
 * database.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.models.toir.DefectPhoto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

/**
 * Отгрузчик фотографий дефектов в режиме онлайн.
 *
 * Эта сущность реализует стратегию онлайн отгрузки фотографий дефектов.
 */
class DefectPhotosOnlineUnloader(
    private val accountingRemoteService: AccountingRemoteService,
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val deviceIdManager: DeviceIdManager,
    private val fileRepository: FileRepository,
    private val defectPhotoDbRepository: DefectPhotoDbRepository
) : SimpleUseCase {

    private suspend fun unloadPhotoOnline(
        userId: String,
        deviceId: String,
        photo: DefectPhoto
    ): Either<Failure, Boolean> {
        // A missing image file cannot be uploaded, so the database row is dropped and the photo
        // counts as not synced.
        val localImage = fileRepository.getImageByPath(path = photo.path)
            ?: return deleteDefectPhoto(defectPhoto = photo)

        val photoDto = photo.toDto(data = localImage.data)
        // A remote Left is rebuilt as a new Left so its Failure passes through unchanged.
        val either = accountingRemoteService.writeDefectPhoto(userId, deviceId, photoDto)
        return when (either) {
            is Either.Left -> Either.Left(either.a)
            is Either.Right -> {
                // get() gives a nullable Boolean, and only null leads to deletion. An explicit
                // false is returned as is, so that photo stays in the database without a sync
                // stamp.
                either.b.get()
                // Если ответ не содержит результата, удаляем фото из базы
                ?: deleteDefectPhoto(defectPhoto = photo)
            }
        }
    }

    private fun deleteDefectPhoto(defectPhoto: DefectPhoto): Either<Failure, Boolean> {
        // Mapping a successful delete to false stops run from stamping syncedAt on a row that no
        // longer exists. A failed delete returns its Left unchanged.
        return defectPhotoDbRepository.delete(defectPhoto.toDbEntity()).map { false }
    }

    /**
     * The user id and device id are resolved first because every upload call needs both.
     */
    suspend fun run(photos: List<DefectPhoto>): Either<Failure, UseCase.None> {
        val userId = when (val userResult = getUserId()) {
            is Either.Left -> return Either.Left(userResult.a)
            is Either.Right -> userResult.b
        }
        val deviceId = when (val deviceResult = getDeviceId()) {
            is Either.Left -> return Either.Left(deviceResult.a)
            is Either.Right -> deviceResult.b
        }

        return photos.runBeforeLeftSuspend { defectPhoto ->
            when (val unloadResult = unloadPhotoOnline(
                userId = userId,
                deviceId = deviceId,
                photo = defectPhoto
            )) {
                is Either.Left -> Either.Left(unloadResult.a)
                // При true обновляем отметку синхронизации
                is Either.Right -> unloadResult.b.ifEitherOrNone { updatePhotoSyncedAt(defectPhoto) }
            }
        }.map { UseCase.None }
    }

    private fun getUserId(): Either<Failure, String> {
        // Only the user's id is kept, and a Left from the finder is returned unchanged.
        return lastSignedUserFinder.run().map { it.id }
    }

    private suspend fun getDeviceId(): Either<Failure, String> = deviceIdManager.getIdOrFail()

    private fun updatePhotoSyncedAt(defectPhoto: DefectPhoto): Either<Failure, UseCase.None> {
        // The entity is rebuilt from the in-memory photo with syncedAt set to the current time in
        // seconds, so the update writes the photo's current fields along with the new stamp.
        val dbEntity = defectPhoto.toDbEntity().apply { syncedAt = timestampInSeconds() }
        return defectPhotoDbRepository.update(dbEntity).map { UseCase.None }
    }

}
