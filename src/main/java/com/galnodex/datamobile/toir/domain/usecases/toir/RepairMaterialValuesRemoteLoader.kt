/*
 * Downloads repair material values from the accounting service for a user and device, stores each
 * one in the local database and returns how many were stored. run calls getItemsFromRemote first,
 * and a failure there is returned unchanged with nothing written. On success, saveItemsToDb
 * converts each response item to a database entity and saves it. It also emits a progress event on
 * the shared flow after every hundred saved items.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.RepairMaterialValuesAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

class RepairMaterialValuesRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val repairMaterialValueDbRepository: RepairMaterialValueDbRepository
) : SimpleUseCase {

    /**
     * Returns the number of items saved, or a failure from the remote call or from a save.
     */
    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        val remoteEntitiesEither = getItemsFromRemote(userId, deviceId)
        return when (remoteEntitiesEither) {
            is Either.Left -> Either.Left(remoteEntitiesEither.a)
            is Either.Right -> saveItemsToDb(
                remoteEntitiesEither.b,
                forceInsert,
                progressListenerFlow
            )
        }
    }

    /**
     * A Left from the service is passed through as is. A Right yields the item list through its
     * getAll call, and getAll's own Left is returned unchanged.
     */
    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<RepairMaterialValuesAccountingResponseDto>> {
        val response = accountingRemoteService.getRepairMaterialValues(userId, deviceId)
        when (response) {
            is Either.Left -> return Either.Left(response.a)
            is Either.Right -> {
                return response.b.getAll()
            }
        }
    }

    private suspend fun saveItemsToDb(
        items: List<RepairMaterialValuesAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // Incremented only after a successful save, so the map at the end reports how many items
        // were stored.
        var loadedQty = 0
        return items
            .runBeforeLeftSuspend {  repairWorkTypeAccountingResponse ->
                val repairMaterialValue = repairWorkTypeAccountingResponse.toDbEntity()
                // forceInsert selects a plain insert; otherwise updateOrInsert is used.
                val saveResult =
                    if (forceInsert) repairMaterialValueDbRepository.insert(repairMaterialValue)
                    else repairMaterialValueDbRepository.updateOrInsert(repairMaterialValue)
                if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)

                loadedQty++
                if (loadedQty % 100 == 0) {
                    progressListenerFlow.emit(
                        LoadingProgress.OnlineProgress.InProcess(
                        ExchangeFileType.REPAIR_MATERIAL_VALUE, loadedQty, false))

                }
                // A Right of None marks a successful item; the count itself comes from the map
                // below.
                UseCase.None.toRight()
            }
            .map { loadedQty }
    }
}
