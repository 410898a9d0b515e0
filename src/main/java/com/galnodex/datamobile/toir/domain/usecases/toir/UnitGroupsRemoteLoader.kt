/*
 * Downloads the unit groups for a user and device from the accounting service and saves them to
 * the local database one at a time, returning how many were saved. run fetches the list through
 * getItemsFromRemote and, only if that succeeds, passes it to saveItemsToDb. A Left from the
 * network call, the unwrapping step or a database write becomes the result. Progress events go to
 * the caller's shared flow while items are saved.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitGroupAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Fetches unit groups from accounting API and writes them to the local database.
 */
class UnitGroupsRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val unitGroupDbRepository: UnitGroupDbRepository,
) : SimpleUseCase {

    /**
     * @param forceInsert When true calls [UnitGroupDbRepository.insert], otherwise [UnitGroupDbRepository.updateOrInsert].
     * @param progressListenerFlow Flow that receives loading progress updates.
     * @return Total number of successfully loaded unit groups.
     */
    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int> {
        // Because of flatMap, no write happens when the fetch or unwrap step returns Left.
        return getItemsFromRemote(
            userId = userId,
            deviceId = deviceId
        ).flatMap { unitGroups ->
            unitGroups.saveItemsToDb(
                forceInsert = forceInsert,
                progressListenerFlow = progressListenerFlow
            )
        }
    }

    /**
     * Calls [AccountingRemoteService.getUnitGroups] and returns all received unit groups.
     */
    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<UnitGroupAccountingResponseDto>> {
        // The service result is unwrapped a second time by getAll, so a failure at either stage
        // yields Left.
        return accountingRemoteService
            .getUnitGroups(userId, deviceId)
            .flatMap { it.getAll() }
    }

    /**
     * Persists each remote unit group to the local database.
     * Emits a [LoadingProgress.OnlineProgress.InProcess] event after every 100 items.
     */
    private suspend fun List<UnitGroupAccountingResponseDto>.saveItemsToDb(
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // The lambda below captures and changes this counter, and map returns it as the result, so
        // it counts only items whose save succeeded.
        var loadedQty = 0
        return this
            .runBeforeLeftSuspend { responseDto ->
                val dbEntity = responseDto.toDbEntity()
                val saveResult = if (forceInsert) {
                    unitGroupDbRepository.insert(dbEntity)
                } else {
                    unitGroupDbRepository.updateOrInsert(dbEntity)
                }
                // The repository's failure is returned before the counter is incremented, so a
                // failed item never adds to loadedQty.
                if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)

                loadedQty += 1
                // Emits only on exact multiples of 100. With 250 saved items, events carry 100 and
                // 200, and the last 50 items produce no event.
                if (loadedQty % 100 == 0) {
                    progressListenerFlow.emit(
                        LoadingProgress.OnlineProgress.InProcess(
                            ExchangeFileType.UNIT_GROUP,
                            loadedQty,
                            false
                        )
                    )
                }

                // Right(None) marks this item as saved, and the per-item value is not used
                // afterwards.
                UseCase.None.toRight()
            }.map {
                // Replaces the per-item result with the count read once all items have been
                // processed.
                loadedQty
            }
    }
}
