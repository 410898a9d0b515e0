/*
 * Downloads repair types for a user and device from the accounting service and stores each one in
 * the local database, returning how many were saved. The public run first fetches the list through
 * getItemsFromRemote and stops with its Failure if that step fails. Otherwise it passes the list
 * to saveItemsToDb, which saves items one at a time through the saver and emits progress to the
 * shared flow the caller supplies.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairTypeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import kotlinx.coroutines.flow.MutableSharedFlow

class RepairTypesRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val repairTypeDtoWithDataDbSaver: RepairTypeDtoWithDataDbSaver,
) : SimpleUseCase {

    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int> {
        // On Left the Failure is wrapped again so the result type changes from a list to Int, and
        // nothing is saved.
        return when (val itemsResult = getItemsFromRemote(userId, deviceId)) {
            is Either.Left -> Either.Left(itemsResult.a)
            is Either.Right -> saveItemsToDb(itemsResult.b, forceInsert, progressListenerFlow)
        }
    }

    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String,
    ): Either<Failure, List<RepairTypeAccountingResponseDto>> {
        // The fetch can fail in two places: the request itself, and getAll on the response, whose
        // Either is returned as is.
        return when (val response = accountingRemoteService.getRepairTypes(userId, deviceId)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.getAll()
        }
    }

    private suspend fun saveItemsToDb(
        items: List<RepairTypeAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int> {
        // This counter is captured by the lambda and read again by the final map, so a Right
        // result carries the number of items saved.
        var loadedQty = 0
        return items.runBeforeLeftSuspend { repairTypeDto ->
            val saveResult = repairTypeDtoWithDataDbSaver.run(forceInsert, repairTypeDto)
            // A failed save is passed up as Left before the counter is incremented, so that item
            // is not counted.
            if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)
            loadedQty++
            // Report progress every 100 saved items
            if (loadedQty % 100 == 0) {
                // With 250 items this emits only at 100 and 200. The final 250 reaches the caller
                // through the returned count, not through the flow. The emit call may suspend the
                // loop until the flow accepts the value.
                progressListenerFlow.emit(
                    LoadingProgress.OnlineProgress.InProcess(
                        ExchangeFileType.REPAIR_TYPE, loadedQty, false
                    )
                )
            }
            // A successful save carries no value; the count comes from loadedQty.
            UseCase.None.toRight()
        }.map { loadedQty }
    }
}
