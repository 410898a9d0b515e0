/*
 * Sends one defect log, with the metadata of its unsynced photos, to the accounting service, and
 * records locally that it was unloaded. run resolves the signed-in user's id, then the device id,
 * then builds the image list, then posts the document. Any of those steps except the image lookup
 * that returns Left ends run at once with that failure, so later steps and the database write are
 * skipped. The Boolean that run returns is the server's answer; the exchange status update happens
 * only after a successful post.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.getOrElse
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ImageAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.entity.toir.toDto

/**
 * Use case that unloads a DefectLog to the server and marks it as unloaded.
 */
class DefectLogOnlineUnloader(
    private val accountingRemoteService: AccountingRemoteService,
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val deviceIdManager: DeviceIdManager,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val unsyncedDefectPhotosByLogIdGetter: UnsyncedDefectPhotosByLogIdGetter,
) : SimpleUseCase {

    /**
     * Order matters: user and device ids are both needed before the request is built.
     */
    suspend fun run(defectLog: DefectLog): Either<Failure, Boolean> {
        val userId = when (val userIdResult = getUserId()) {
            is Either.Left -> return Either.Left(userIdResult.a)
            is Either.Right -> userIdResult.b
        }
        val deviceId = when (val deviceIdResult = getDeviceId()) {
            is Either.Left -> return Either.Left(deviceIdResult.a)
            is Either.Right -> deviceIdResult.b
        }
        // A failed photo lookup does not stop the unload; the log is sent with a null image list
        // instead.
        val imagesDto = getImages(defectLog.id)
        val unloaded = when (val unloadResult = unloadLog(userId, deviceId, defectLog, imagesDto)) {
            is Either.Left -> return Either.Left(unloadResult.a)
            is Either.Right -> unloadResult.b
        }
        // Exchange status is updated only when the server accepted the log
        return ifEitherOrNoneSuspend(unloaded) { updateLogExchangeStatus(defectLog.id) }
            .map { unloaded }
    }

    private fun getUserId(): Either<Failure, String> {
        // Only the id of the last signed user is kept; a lookup failure passes through as Left.
        return lastSignedUserFinder.run().map { it.id }
    }

    private suspend fun getDeviceId(): Either<Failure, String> {
        return deviceIdManager.getIdOrFail()
    }

    private fun getImages(defectLogId: String): List<ImageAccountingRequestDto>? {
        // Failure of the photo getter becomes null, not an empty list; each photo maps to its
        // filename and creation time, and a missing createdAt falls back to the current timestamp
        // in seconds.
        return unsyncedDefectPhotosByLogIdGetter.run(defectLogId).getOrElse(null)?.map {
            ImageAccountingRequestDto(
                it.filename,
                it.createdAt ?: timestampInSeconds(),
            )
        }
    }

    private suspend fun unloadLog(
        userId: String,
        deviceId: String,
        defectLog: DefectLog,
        imagesDto: List<ImageAccountingRequestDto>?
    ): Either<Failure, Boolean> {
        // The image list is passed to toDto as is, possibly null.
        val dto = defectLog.toDto(imagesDto)
        return when (val response = accountingRemoteService.writeDefectDoc(userId, deviceId, dto)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.get()
        }
    }

    /**
     * Sets the stored log to UNLOADED; the repository result is reduced to UseCase.None so run
     * sees only success or failure.
     */
    private fun updateLogExchangeStatus(defectLogId: String): Either<Failure, UseCase.None> {
        return defectLogDbRepository.updateExchangeStatus(
            defectLogId,
            ExchangeStatus.UNLOADED,
        ).map { UseCase.None }
    }

}
