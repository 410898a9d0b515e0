/*
 * Downloads checklist steps for a user and device from the accounting service, turns each into a
 * database entity and stores it, reporting progress on a shared flow as it goes. run fetches
 * first, and any Left from the service call or from unwrapping the response is passed straight
 * back with nothing saved. Otherwise saveItemsToDb writes the steps one by one and yields how many
 * were saved.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistStepAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

class ChecklistStepsRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val checklistStepDbRepository: ChecklistStepDbRepository
) : SimpleUseCase {

    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        return when (val result = getItemsFromRemote(userId, deviceId)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> saveItemsToDb(result.b, forceInsert, progressListenerFlow)
        }
    }

    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<ChecklistStepAccountingResponseDto>> {
        // A failed call is re-wrapped as a Left; on success the Either that getAll returns is
        // handed back unchanged.
        return when (val result = accountingRemoteService.getChecklistSteps(
            userId, deviceId
        )) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> result.b.getAll()
        }
    }

    private suspend fun saveItemsToDb(
        items: List<ChecklistStepAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // The lambda below updates this counter, and the final map reads it, so the success value
        // counts only steps whose save returned Right.
        var loadedQty = 0
        return items.runBeforeLeftSuspend {
            val item = it.toDbEntity()
            // forceInsert picks a plain insert; otherwise updateOrInsert is used for each step.
            val saveResult = if (forceInsert) checklistStepDbRepository.insert(item)
            else checklistStepDbRepository.updateOrInsert(item)
            // The failure leaves the block before loadedQty is incremented, so the failed step is
            // not counted.
            if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)

            loadedQty++

            // Report progress every 100 saved steps
            if (loadedQty % 100 == 0) {
                // With 250 steps this emits at 100 and 200, and the last 50 steps are not reported
                // here; emit may suspend while the shared flow's buffer is full.
                progressListenerFlow.emit(
                    LoadingProgress.OnlineProgress.InProcess(
                        ExchangeFileType.CHECKLIST_STEP,
                        loadedQty,
                        false
                    )
                )
            }
            // A Right of None marks this step as saved.
            UseCase.None.toRight()
        }.map { loadedQty }
    }
}
