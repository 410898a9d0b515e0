/*
 * Sends one operate log to the accounting server together with the names of its unsynced photos.
 * Once the server reports acceptance, it marks the log UNLOADED in the local database. run first
 * resolves the last signed-in user's id and then the device id, and the first Left among these
 * stops the flow before any network call. The photo list is then built, the log is converted to a
 * DTO and posted through AccountingRemoteService, and the resulting Boolean decides whether the
 * status update runs. Failures from the request or from the status update come back as Left.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

class OperateLogOnlineUnloader(
    private val accountingRemoteService: AccountingRemoteService,
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val deviceIdManager: DeviceIdManager,
    private val operateLogDbRepository: OperateLogDbRepository,
    private val unsyncedOperatePhotosByLogIdGetter: UnsyncedOperatePhotosByLogIdGetter
) : SimpleUseCase {

    /**
     * Returns the server's acceptance flag, and the final map discards the status-update value.
     */
    suspend fun run(operateLog: OperateLog): Either<Failure, Boolean> {

        val unloadResult: Either<Failure, Boolean> = when (val userIdResult = getUserId()) {
            is Either.Left -> Either.Left(userIdResult.a)
            is Either.Right -> {
                val userId = userIdResult.b
                when (val deviceIdResult = getDeviceId()) {
                    is Either.Left -> Either.Left(deviceIdResult.a)
                    is Either.Right -> {
                        val deviceId = deviceIdResult.b
                        // The photo lookup cannot fail the unload, because its errors turn into a
                        // null image list.
                        val imageDocList = getImages(operateLog.id)
                        unloadLog(userId, deviceId, operateLog, imageDocList)
                    }
                }
            }
        }

        // A Left from any earlier step skips the database update and is returned as is.
        return when (unloadResult) {
            is Either.Left -> Either.Left(unloadResult.a)
            is Either.Right -> {
                val isUnloaded = unloadResult.b
                // Mark the log as unloaded only when the server accepted it
                isUnloaded.ifEitherOrNoneSuspend(
                    block = {
                        updateLogExchangeStatus(operateLog.id)
                    }
                ).map { isUnloaded }
            }
        }
    }

    private fun getUserId(): Either<Failure, String> {
        // Only the id of the found user is kept.
        return lastSignedUserFinder.run().map { it.id }
    }

    private suspend fun getDeviceId(): Either<Failure, String> {
        return deviceIdManager.getIdOrFail()
    }

    private fun getImages(operateLogId: String): List<ImageAccountingRequestDto>? {
        val unsyncedPhotosEither = unsyncedOperatePhotosByLogIdGetter.run(operateLogId)
        // getOrElse(null) maps a failed lookup to null, which is passed on to toDto in place of a
        // list.
        val unsyncedPhotos: List<OperatePhoto>? = unsyncedPhotosEither.getOrElse(null)

        // A photo without createdAt gets the current time in seconds, so every DTO carries a
        // timestamp. An empty photo list yields an empty DTO list, not null.
        val imageList = unsyncedPhotos?.map { photo ->
            ImageAccountingRequestDto(
                name = photo.filename,
                createdAt = photo.createdAt ?: timestampInSeconds()
            )
        }

        return imageList
    }

    private suspend fun unloadLog(
        userId: String,
        deviceId: String,
        operateLog: OperateLog,
        imageList: List<ImageAccountingRequestDto>?
    ): Either<Failure, Boolean> {

        val operateLogDto = operateLog.toDto(imageList)

        // A Right response is unwrapped by calling get() on its value, and that Either is returned
        // directly, so the Boolean outcome comes from get() rather than from the request's success
        // alone.
        return when (val response = accountingRemoteService.writeOperateTimeDoc(userId, deviceId, operateLogDto)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.get()
        }
    }

    /**
     * Performs the same status write as the local unloader, keyed by the log's id.
     */
    internal fun updateLogExchangeStatus(operateLogId: String): Either<Failure, UseCase.None> {
        return operateLogDbRepository.updateExchangeStatus(operateLogId, ExchangeStatus.UNLOADED)
            .map { UseCase.None }
    }
}
