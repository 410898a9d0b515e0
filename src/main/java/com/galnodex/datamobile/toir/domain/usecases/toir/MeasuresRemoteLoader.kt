/*
 * Fetches the measures list for a user and device from the remote service, converts each item to a
 * database entity and saves it, returning how many were saved. Control goes from run to
 * getItemsFromRemote and, only on success, to saveItemsToDb. Any Failure is passed up as Left.
 * Progress goes to the caller's shared flow during the writes.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.MeasureAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Прецедент загрузки списка замеров с сервера и записи его в БД
 */
class MeasuresRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val measureDbRepository: MeasureDbRepository,
) : SimpleUseCase {

    /**
     * forceInsert picks plain insert over update-or-insert for every item. A Right result holds
     * the saved count.
     */
    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        val itemsEither = getItemsFromRemote(userId, deviceId)

        return when (itemsEither) {
            is Either.Left -> Either.Left(itemsEither.a)
            is Either.Right -> saveItemsToDb(itemsEither.b, forceInsert, progressListenerFlow)
        }
    }

    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<MeasureAccountingResponseDto>> {
        val measuresResponseEither = accountingRemoteService.getMeasures(
            userId = userId,
            deviceId = deviceId,
        )

        // On Right, getAll() itself returns an Either, so a failure there also reaches the caller.
        return when (measuresResponseEither) {
            is Either.Left -> Either.Left(measuresResponseEither.a)
            is Either.Right -> measuresResponseEither.b.getAll()
        }
    }

    private suspend fun saveItemsToDb(
        items: List<MeasureAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // The lambda changes this counter, and map reads it afterwards, so a Right result carries
        // the final count.
        var loadedQty = 0

        return items.runBeforeLeftSuspend {
            val measure = it.toDbEntity()

            val saveResult = if (forceInsert) measureDbRepository.insert(measure)
            else measureDbRepository.updateOrInsert(measure)
            // This labeled return leaves the block with the repository failure, so the counter and
            // the progress check are skipped for this item.
            if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)

            loadedQty++

            // Report progress every 100 saved items
            if (loadedQty % 100 == 0)
                // With 250 items this fires at 100 and 200 only. The final count reaches the
                // caller through the return value, not the flow.
                progressListenerFlow.emit(
                    LoadingProgress.OnlineProgress.InProcess(
                        ExchangeFileType.MEASURE,
                        loadedQty,
                        false,
                    )
                )

            // The block yields Left only when a database write fails.
            UseCase.None.toRight()
        }.map { loadedQty }
    }
}
