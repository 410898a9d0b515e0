/*
 * Uploads checklist photos to the accounting remote service and records the outcome in the local
 * photo table. run resolves the signed-in user's id and then the device id, and a failure in
 * either means no photo is processed. Each photo then goes through unloadPhotoOnline, and its
 * Boolean result decides, via ifEitherOrNone, whether updatePhotoSyncedAt stamps the record.
 * Photos whose image file is missing, or whose server response carries no result, are deleted
 * locally and yield false, so they are never stamped as synced.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistPhoto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

class ChecklistPhotosOnlineUnloader(
    private val accountingRemoteService: AccountingRemoteService,
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val deviceIdManager: DeviceIdManager,
    private val fileRepository: FileRepository,
    private val checklistPhotoDbRepository: ChecklistPhotoDbRepository,
) : SimpleUseCase {

    /**
     * Photos are handled one at a time through runBeforeLeftSuspend. A Left from the upload,
     * delete or update step is carried out as the result. When every step succeeds, the caller
     * gets UseCase.None.
     */
    suspend fun run(
        photos: List<ChecklistPhoto>,
    ): Either<Failure, UseCase.None> = getUserId()
        .flatMap { userId ->
            getDeviceId().flatMap { deviceId ->
                photos.runBeforeLeftSuspend { checklistPhoto ->
                    unloadPhotoOnline(userId, deviceId, checklistPhoto)
                        .flatMap { imageIsWrited ->
                            imageIsWrited.ifEitherOrNone {
                                updatePhotoSyncedAt(checklistPhoto)
                            }
                        }
                }.map { UseCase.None }
            }
        }


    private fun getUserId() = lastSignedUserFinder.run().map { it.id }

    private suspend fun getDeviceId() = deviceIdManager.getIdOrFail()

    suspend fun unloadPhotoOnline(
        userId: String,
        deviceId: String,
        checklistPhoto: ChecklistPhoto
    ): Either<Failure, Boolean> {
        // No image file for the photo: drop the photo record instead of unloading it
        val checklistPhotoFile =
            fileRepository.getImageByPath(checklistPhoto.path)
                ?: return deleteChecklistPhoto(checklistPhoto)

        val photoDto = checklistPhoto.toDto(data = checklistPhotoFile.data)

        // The outer Left is a transport-level failure and is passed on unchanged. On Right, the
        // payload's get() may return null, which is handled by the delete below.
        val result: Either<Failure, Boolean>? =
            when (val response = accountingRemoteService.writeChecklistPhoto(userId, deviceId, photoDto)) {
                is Either.Left -> Either.Left(response.a)
                is Either.Right -> response.b.get()
            }

        // A response without a result also removes the local photo record
        return result ?: deleteChecklistPhoto(checklistPhoto)
    }

    /**
     * Maps a successful delete to Right(false), so run treats a removed photo as not written and
     * skips the syncedAt update. A failed delete stays a Left.
     */
    private fun deleteChecklistPhoto(
        checklistPhoto: ChecklistPhoto,
    ): Either<Failure, Boolean> {
        return checklistPhotoDbRepository
            .delete(checklistPhoto.toDbEntity())
            .map { false }
    }

    /**
     * Copies the photo into a DB entity and sets syncedAt to the current time in seconds before
     * updating it. The ChecklistPhoto passed in is not modified.
     */
    fun updatePhotoSyncedAt(
        checklistPhoto: ChecklistPhoto
    ): Either<Failure, UseCase.None> {
        return checklistPhotoDbRepository
            .update(checklistPhoto.toDbEntity().apply { syncedAt = timestampInSeconds() })
            .map { UseCase.None }
    }
}
