/*
 * Sends a checklist document to the remote accounting service and marks it locally as unloaded.
 * The run method goes through fixed steps: it resolves the last signed user id, resolves the
 * device id, builds the request DTO, performs the remote write, and then updates the status. Each
 * step returns a Left result that stops the chain, so later steps never run after an earlier
 * failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.remote.accounting.dto.request.ChecklistDocAccountingRequestDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater

/**
 * Use case for writing checklist documents online
 */
class ChecklistDocOnlineUnloader(
    private val accountingRemoteService: AccountingRemoteService,
    private val lastSignedUserFinder: LastSignedUserFinder,
    private val deviceIdManager: DeviceIdManager,
    private val checklistDocDtoForOnlineUnloadPreparator: ChecklistDocDtoForOnlineUnloadPreparator,
    private val checklistDocStatusByDocIdUpdater: ChecklistDocStatusByDocIdUpdater,
) : SimpleUseCase {

    /**
     * Run use case
     */
    suspend fun run(doc: ChecklistDoc): Either<Failure, Boolean> {
        // fold with a non-local return exits run on the first Left, so no remote call is made
        // without a user id, a device id and a DTO.
        val userId = getUserId().fold({ return Either.Left(it) }, { it })
        val deviceId = getDeviceId().fold({ return Either.Left(it) }, { it })
        val docDto = getDocDto(doc).fold({ return Either.Left(it) }, { it })
        val result = unloadDoc(userId, deviceId, docDto).fold({ return Either.Left(it) }, { it })
        // The status is updated only when the document was actually unloaded
        return ifEitherOrNoneSuspend(result) {
            // The following map discards the updater's UseCase.None and returns the remote
            // Boolean, but a failed status update still yields a Left.
            updateDocStatus(doc.id)
        }.map { result }
    }

    /**
     * Get last signed user id
     */
    private fun getUserId(): Either<Failure, String> {
        // Only the id of the last signed user is passed on.
        return lastSignedUserFinder.run().map { it.id }
    }

    /**
     * Get device id
     */
    private suspend fun getDeviceId(): Either<Failure, String> {
        // A missing device id arrives here as a Left rather than as null.
        return deviceIdManager.getIdOrFail()
    }

    /**
     * Prepare doc for unloading
     */
    private fun getDocDto(doc: ChecklistDoc): Either<Failure, ChecklistDocAccountingRequestDto> {
        return checklistDocDtoForOnlineUnloadPreparator.run(doc)
    }

    /**
     * Unload doc
     */
    private suspend fun unloadDoc(
        userId: String,
        deviceId: String,
        docDto: ChecklistDocAccountingRequestDto
    ): Either<Failure, Boolean> {
        // A transport Left is passed through, while get() on a successful response supplies the
        // final Either.
        return accountingRemoteService.writeChecklistDoc(userId, deviceId, docDto)
            .fold({ Either.Left(it) }, { it.get() })
    }

    /**
     * Update doc status after unloading
     */
    private fun updateDocStatus(docId: String): Either<Failure, UseCase.None> {
        // The document is looked up by its id alone and marked UNLOADED.
        return checklistDocStatusByDocIdUpdater.run(
            docId = docId,
            status = ChecklistDocStatus.UNLOADED
        ).map { UseCase.None }
    }
}
