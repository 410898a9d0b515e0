/*
 * Downloads unit attribute records from the accounting service and stores them in the local
 * database, returning how many were saved. run first calls getItemsFromRemote and only on success
 * passes the list to saveItemsToDb. saveItemsToDb converts and saves each record in turn, emits
 * progress to the caller's shared flow, and returns the counter it kept.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UnitAttributeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

class UnitAttributesRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val unitAttributeDbRepository: UnitAttributeDbRepository,
) : SimpleUseCase {

    /**
     * A Left from the remote call is returned as is and nothing is written; forceInsert chooses
     * plain insert over update-or-insert for every record.
     */
    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int> = when (val either = getItemsFromRemote(userId = userId, deviceId = deviceId)) {
        is Either.Left -> Either.Left(either.a)
        is Either.Right -> saveItemsToDb(
            items = either.b,
            forceInsert = forceInsert,
            progressListenerFlow = progressListenerFlow
        )
    }

    /**
     * Получение характеристик единиц учета из центральной БД
     */
    private suspend fun getItemsFromRemote(userId: String, deviceId: String):
            Either<Failure, List<UnitAttributeAccountingResponseDto>> =
        when (val response = accountingRemoteService.getUnitAttributes(userId, deviceId)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.getAll()
        }

    /**
     * Сохранение характеристик единиц учета в БД приложения
     */
    private suspend fun saveItemsToDb(
        items: List<UnitAttributeAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int> {
        // Counts successful saves and becomes the Right value; with 250 items all saved, progress
        // is emitted at 100 and 200 only, and 250 is returned.
        var loadedQty = 0
        return items.runBeforeLeftSuspend {
            val entity = it.toDbEntity()
            val saveResult = if (forceInsert)
                unitAttributeDbRepository.insert(entity)
            else
                unitAttributeDbRepository.updateOrInsert(entity)
            // A failed save returns its Failure from the block before the counter is increased, so
            // loadedQty counts only saved records.
            if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)

            loadedQty += 1
            // Report progress every 100 saved items
            if (loadedQty % 100 == 0)
                // emit suspends while the shared flow's buffer is full, which can pause the saving
                // loop.
                progressListenerFlow.emit(
                    LoadingProgress.OnlineProgress.InProcess(ExchangeFileType.UNIT_ATTRIBUTE, loadedQty, false)
                )
            // Right(None) tells runBeforeLeftSuspend that this item was saved.
            UseCase.None.toRight()
        }.map { loadedQty }
    }
}
