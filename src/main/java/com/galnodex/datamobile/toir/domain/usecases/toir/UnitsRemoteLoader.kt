/*
 * Downloads the units for a user and device from the accounting service and saves each one to the
 * local database, reporting progress through a shared flow. run fetches the list first and returns
 * any failure unchanged, then hands the items to saveItemsToDb. That method saves them one at a
 * time and counts them, and the count becomes the success result.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import kotlinx.coroutines.flow.MutableSharedFlow

class UnitsRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,

    private val unitDtoWithDataDbSaver: UnitDtoWithDataDbSaver
) : SimpleUseCase {

    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {

        // A remote failure returns at once, so nothing is saved and no progress is emitted.
        val items = when (val remoteResult = getItemsFromRemote(userId = userId, deviceId = deviceId)) {
            is Either.Left -> return Either.Left(remoteResult.a)
            is Either.Right -> remoteResult.b
        }

        return saveItemsToDb(
            items = items,
            forceInsert = forceInsert,
            progressListenerFlow = progressListenerFlow
        )
    }

    // The response list itself is an Either, so a Right response is unwrapped rather than mapped
    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<UnitAccountingResponseDto>> =
        when (val response = accountingRemoteService.getUnits(userId, deviceId)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.getAll()
        }

    private suspend fun saveItemsToDb(
        items: List<UnitAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // Counts the items saved. It drives both the progress events and the success result.
        var loadedQty = 0

        val result = items.runBeforeLeftSuspend {

            // The same forceInsert flag is passed to the saver for every item.
            val saveResult = unitDtoWithDataDbSaver.run(forceInsert, it)
            // A failed save makes the block return the saver's Left, and loadedQty is not
            // incremented for that item.
            if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)

            loadedQty++

            if (loadedQty % 100 == 0) {
                // Progress is emitted only at multiples of 100. With 250 items, events go out at
                // 100 and 200, and the last 50 are not reported here. emit on a MutableSharedFlow
                // can suspend, which pauses saving until it returns.
                progressListenerFlow.emit(
                    LoadingProgress.OnlineProgress.InProcess(
                        ExchangeFileType.UNIT,
                        loadedQty,
                        false
                    )
                )
            }

            // None marks a successful step, and the map below discards it.
            UseCase.None.toRight()
        }

        // On success, the Right carries the count of saved items instead of the block's None.
        return result.map { loadedQty }
    }
}
