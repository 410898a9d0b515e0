/*
 * Sends one repair document to the accounting server and then records its unload locally. run gets
 * the last signed user's id and the device id, builds the request through
 * RepairDocDtoForOnlineUnloadPreparator and sends it with writeRepairDoc. Every step returns
 * Either, and the first Left ends run with that same failure. RepairDocUnloadStatusSetter is
 * reached only after the server call succeeds, so a failed send never changes local status.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder

class RepairDocOnlineUnloader(
    private val accountingRemoteService: AccountingRemoteService,
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val deviceIdManager: DeviceIdManager,
    private val repairDocDtoForOnlineUnloadPreparator: RepairDocDtoForOnlineUnloadPreparator,
    private val repairDocUnloadStatusSetter: RepairDocUnloadStatusSetter
) : SimpleUseCase {

    /**
     * Steps run in order: user id, device id, then the upload. A Left at any step returns at once,
     * so later steps never run.
     */
    suspend fun run(repairDoc: RepairDoc): Either<Failure, Boolean> {
        val userId = when (val result = getUserId()) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }

        val deviceId = when (val result = getDeviceId()) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }

        val isUnloaded = when (val result = unloadDoc(userId, deviceId, repairDoc)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }

        // The server's flag goes to ifEitherOrNoneSuspend together with the local status update.
        // map then swaps the update's UseCase.None for isUnloaded, so the caller gets the server's
        // answer. A Left from the update still comes back as a failure.
        return ifEitherOrNoneSuspend(isUnloaded) { updateExchangeStatus(repairDoc.id, repairDoc.defectLogId) }
            .map { isUnloaded }
    }

    private fun getUserId(): Either<Failure, String> {
        // Only the id of the found user is kept, and a Left from the finder passes through
        // unchanged.
        return lastSignedUserFinder.run().map { it.id }
    }

    private suspend fun getDeviceId(): Either<Failure, String> {
        return deviceIdManager.getIdOrFail()
    }

    private suspend fun unloadDoc(
        userId: String,
        deviceId: String,
        repairDoc: RepairDoc
    ): Either<Failure, Boolean> {
        // A failure while preparing the request returns before any network call is made.
        val request = when (val result = repairDocDtoForOnlineUnloadPreparator.run(repairDoc)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }

        val response = when (val result = accountingRemoteService.writeRepairDoc(userId, deviceId, request)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }

        // The Boolean returned from run comes from the response's own get(), not from the
        // transport result.
        return response.get()
    }

    private fun updateExchangeStatus(docId: String, defectLogId: String?): Either<Failure, UseCase.None> {
        return repairDocUnloadStatusSetter.run(docId, defectLogId)
    }
}
