/*
 * Downloads class measures from the accounting service for a user and device, writes each one to
 * the local database, and returns how many were saved. run fetches the list first, and a fetch
 * failure returns without touching the database. Saving runs item by item through
 * runBeforeLeftSuspend. A counter shared by the per-item lambda and the final mapping tracks the
 * saves, and progress goes to the caller's shared flow as the count grows.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ClassMeasureAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

class ClassMeasuresRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val classMeasureDbRepository: ClassMeasureDbRepository,
) : SimpleUseCase {

    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int>
    {
        // Only a Right fetch result reaches the database step; a Left is rewrapped so that its
        // failure fits the Int result type.
        return when (val remoteResult = getItemsFromRemote(userId, deviceId)) {
            is Either.Left -> Either.Left(remoteResult.a)
            is Either.Right -> saveItemsToDb(remoteResult.b, forceInsert, progressListenerFlow)
        }
    }

    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String,
    ): Either<Failure, List<ClassMeasureAccountingResponseDto>> {
        // There are two points of failure: the service call itself, and getAll on its response,
        // which also yields an Either. A failure from either one is passed up.
        return when (val response = accountingRemoteService.getClassMeasures(userId, deviceId)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.getAll()
        }
    }

    private suspend fun saveItemsToDb(
        items: List<ClassMeasureAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int> {
        // The lambda increments this counter and the final map reads it, so the returned Int
        // counts successful writes rather than the list size.
        var loadedQty = 0

        return items
            .runBeforeLeftSuspend { item ->
                val dbEntity = item.toDbEntity()
                // forceInsert picks a plain insert; otherwise updateOrInsert is used for each
                // entity.
                val saveResult = if (forceInsert) {
                    classMeasureDbRepository.insert(dbEntity)
                } else {
                    classMeasureDbRepository.updateOrInsert(dbEntity)
                }
                // The labeled return leaves only this item's lambda, handing back the repository
                // failure before the counter is incremented.
                if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)

                loadedQty++
                // Report progress every 100 saved items
                if (loadedQty % 100 == 0) {
                    // With 250 items, progress is emitted at 100 and 200; the last 50 show up only
                    // in the returned count of 250.
                    progressListenerFlow.emit(
                        LoadingProgress.OnlineProgress.InProcess(
                            ExchangeFileType.CLASS_MEASURE,
                            loadedQty,
                            false,
                        )
                    )
                }

                // Each saved item yields Right; a failed write yields Left above.
                UseCase.None.toRight()
            }.map { loadedQty }
    }
}
