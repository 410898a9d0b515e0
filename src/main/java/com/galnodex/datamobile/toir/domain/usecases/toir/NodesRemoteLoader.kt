package com.galnodex.datamobile.toir.domain.usecases.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.NodeAccountingResponseDto
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Класс, реализующий UseCase для загрузки элементов из удаленного источника
 *
 * @property accountingRemoteService Удаленный сервис учета
 * @property nodeDtoWithDataDbSaver Сохранение в БД загруженой с сервера.
 *
 * @see SimpleUseCase Базовый интерфейс для вариантов использования.
 *
 */
class NodesRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val nodeDtoWithDataDbSaver: NodeDtoWithDataDbSaver
) : SimpleUseCase {
    /**
     * Returns how many nodes were handed to the saver, or the first failure from loading or
     * saving.
     */
    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {

        // All nodes are fetched before any are saved, so a remote failure leaves the database
        // untouched.
        val getItemsResult = getItemsFromRemote(userId, deviceId)

        return when (getItemsResult) {
            is Either.Left -> Either.Left(
                getItemsResult.a
            )
            is Either.Right -> saveItemsToDb(
                getItemsResult.b, forceInsert, progressListenerFlow
            )
        }
    }

    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<NodeAccountingResponseDto>> {
        val remoteResult = accountingRemoteService.getNodes(
            userId,
            deviceId
        )

        return when (remoteResult) {
            is Either.Left -> Either.Left(remoteResult.a)
            is Either.Right -> remoteResult.b.getAll()
        }
    }

    private suspend fun saveItemsToDb(
        items: List<NodeAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        var loadedQty = 0
        // The block below ends with Left when a save fails and with Right otherwise; what happens
        // next depends on what runBeforeLeftSuspend does with it.
        val saveToDbResult = items.runBeforeLeftSuspend {
            // Сохранение в БД
            val saveResult = nodeDtoWithDataDbSaver.run(forceInsert, it)
            if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)

            loadedQty++

            // Отправка данных о прогрессе
            if(loadedQty % 100 == 0) {
                progressListenerFlow.emit(LoadingProgress.OnlineProgress.InProcess(ExchangeFileType.NODE, loadedQty, false))
            }

            UseCase.None.toRight()
        }

        // For an empty list this is Right(0).
        return saveToDbResult.map { loadedQty }
    }
}
