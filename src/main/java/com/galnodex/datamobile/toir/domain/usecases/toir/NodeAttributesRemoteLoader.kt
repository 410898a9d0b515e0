/*
 * Downloads node attribute records from the accounting remote service and writes them to the local
 * database, reporting progress while it saves. run first fetches the whole list. A fetch failure
 * is returned unchanged and nothing is written. Otherwise each record is converted to a database
 * entity and saved in list order, and the result holds the number of records saved.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAttributeAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

class NodeAttributesRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    val nodeAttributeDbRepository: NodeAttributeDbRepository,
) : SimpleUseCase {

    /**
     * Выполнить
     * 1. Получить записи реквизитов узлов с сервера
     * 2. Сохранить в базу данных
     */
    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> = when (val remoteItems = getItemsFromRemote(userId, deviceId)) {
        is Either.Left -> Either.Left(remoteItems.a)
        is Either.Right -> saveItemsToDb(remoteItems.b, forceInsert, progressListenerFlow)
    }

    /**
     * Получить записи реквизитов узлов с сервера
     */
    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<NodeAttributeAccountingResponseDto>> {
        // A transport failure is rewrapped as Left. On success the list comes from getAll() on the
        // response body, which itself returns an Either, so a body-level failure also surfaces
        // here.
        return when (val response = accountingRemoteService.getNodeAttributes(userId, deviceId)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.getAll()
        }
    }

    /**
     * Сохранить в базу данных
     */
    private suspend fun saveItemsToDb(
        items: List<NodeAttributeAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // The counter lives outside the per-item lambda so the final map can turn the per-item
        // results into the total count.
        var loadedQty = 0
        return items.runBeforeLeftSuspend {
            val saved = nodeAttributeDbRepository.run {
                // When forceInsert is true, the plain insert is used; otherwise saving goes
                // through updateOrInsert.
                when (forceInsert) {
                    true -> this.insert((it.toDbEntity()))
                    false -> this.updateOrInsert((it.toDbEntity()))
                }
            }
            // A failed save returns its Left for this item before the counter is incremented, so
            // failed records are never counted or reported.
            if (saved is Either.Left) return@runBeforeLeftSuspend Either.Left(saved.a)
            loadedQty++
            // Сообщать о прогрессе каждые 100 записей
            if (loadedQty % 100 == 0) {
                // Progress is emitted only on exact multiples of 100. For 250 records this emits
                // at 100 and 200, and the last 50 produce no emission.
                progressListenerFlow.emit(
                    LoadingProgress.OnlineProgress.InProcess(
                        ExchangeFileType.NODE_ATTRIBUTE,
                        loadedQty,
                        false
                    )
                )
            }
            // Each saved item yields Right, so the per-item result carries no data beyond success.
            UseCase.None.toRight()
        }.map { loadedQty }
    }
}
