/*
 * Uploads repair photos to the accounting remote service, resolving the signed-in user's id and
 * the device id once before any photo is handled. For each photo, the image is read from its path
 * and sent as a DTO. A missing file or a null server result deletes the photo's database row
 * instead, and that step reports false. The Boolean from each step goes to ifEitherOrNone along
 * with a step that stamps syncedAt in the database.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

/**
 * Загрузчик фотографий ремонтов в онлайн режиме.
 *
 * После выгрузки фотографии проставляется время синхронизации.
 * Если фотографии отсутствуют — удаляются.
 */
class RepairPhotosOnlineUnloader (
    private val accountingRemoteService: AccountingRemoteService,
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val deviceIdManager: DeviceIdManager,
    private val fileRepository: FileRepository,
    private val repairPhotoDbRepository: RepairPhotoDbRepository,
) : SimpleUseCase {

    /**
     * Запускает процесс выгрузки фотографий в онлайн режиме.
     * На вход принимает список фотографий ремонтов
     */
    suspend fun run(photos: List<RepairPhoto>): Either<Failure, UseCase.None> {
        // Both ids are needed by every upload call, so a Failure here ends the run at once, before
        // any photo is sent or deleted.
        val userId = when (val userIdResult = getUserId()) {
            is Either.Left -> return Either.Left(userIdResult.a)
            is Either.Right -> userIdResult.b
        }
        val deviceId = when (val deviceIdResult = getDeviceId()) {
            is Either.Left -> return Either.Left(deviceIdResult.a)
            is Either.Right -> deviceIdResult.b
        }

        // A failed upload yields a Left for that photo; otherwise its Boolean decides, through
        // ifEitherOrNone, whether updatePhotoSyncedAt runs. The combined result is mapped to
        // UseCase.None.
        return photos.runBeforeLeftSuspend { photo ->
            when (val uploadResult = unloadPhotoOnline(userId, deviceId, photo)) {
                is Either.Left -> Either.Left(uploadResult.a)
                is Either.Right -> ifEitherOrNone(uploadResult.b) { photo.updatePhotoSyncedAt() }
            }
        }.map { UseCase.None }
    }

    private fun getUserId(): Either<Failure, String> {
        // Only the found user's id is kept, and a Failure from the finder passes through
        // unchanged.
        return lastSignedUserFinder.run().map { it.id }
    }

    private suspend fun getDeviceId(): Either<Failure, String> {
        return deviceIdManager.getIdOrFail()
    }

    private suspend fun unloadPhotoOnline(userId: String, deviceId: String, photo: RepairPhoto): Either<Failure, Boolean> {
        // A photo whose file cannot be read is not uploaded; its record is deleted and false is
        // returned.
        val image = fileRepository.getImageByPath(photo.path) ?: return deleteRepairPhoto(photo)

        val dto = photo.toDto(image.data)
        // A Left from the service is returned as is and does not cause deletion. Only a null from
        // get() falls through to the delete below.
        val result = when (val response = accountingRemoteService.writeRepairPhoto(userId, deviceId, dto)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.get()
        }

        // No result from the server: the photo is removed locally
        return result ?: deleteRepairPhoto(photo)
    }

    private fun deleteRepairPhoto(repairPhoto: RepairPhoto): Either<Failure, Boolean> {
        // The delete result is mapped to false, so a removed photo reports as not uploaded; a
        // repository Failure is passed on.
        return repairPhotoDbRepository.delete(repairPhoto.toDbEntity()).map { false }
    }

    private fun RepairPhoto.updatePhotoSyncedAt(): Either<Failure, UseCase.None> {
        val dbEntity = this.toDbEntity()
        // The time is stamped in seconds on a fresh entity built from the photo, which is then
        // written with update.
        dbEntity.syncedAt = timestampInSeconds()

        return repairPhotoDbRepository.update(dbEntity)
            .map { UseCase.None }
    }

}
