/*
 * Loads checklists for a user and device from the accounting service and writes each checklist and
 * its steps to the local database. The result is the number of checklists saved. run calls
 * saveItemsToDb only when getItemsFromRemote succeeds, so a failed request leaves the database
 * untouched. saveItemsToDb keeps one running counter, which drives both the progress events sent
 * to the caller's flow and the final Right value.
 */
package com.galnodex.datamobile.toir.domain.usecases.toir.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.ChecklistAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Промежуточной UseCase между сервисом получения данных с сервера
 * [AccountingRemoteService] и конкретной внутренней [ChecklistDbEntity] сущность.
 */
class ChecklistsRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val checklistDbRepository: ChecklistDbRepository,
    private val checklistToStepDbRepository: ChecklistToStepDbRepository,
) : SimpleUseCase {

    /**
     * forceInsert chooses plain inserts over update-or-insert for both checklists and steps. The
     * flow receives only in-process events, one per hundred saved items.
     */
    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int> {
        return when (val remoteResult = getItemsFromRemote(
            userId = userId, deviceId = deviceId
        )) {
            is Either.Left -> Either.Left(remoteResult.a)
            is Either.Right -> saveItemsToDb(
                items = remoteResult.b,
                forceInsert = forceInsert,
                progressListenerFlow = progressListenerFlow,
            )
        }
    }

    /** Получение списка данных. */
    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<ChecklistAccountingResponseDto>> {
        // A failed request passes through unchanged. On success, getAll unwraps the response body,
        // and it can itself yield a Left.
        return when (val response = accountingRemoteService.getChecklists(
            userId = userId, deviceId = deviceId
        )) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.getAll()
        }
    }

    /** Сохранение данных в БД. */
    private suspend fun saveItemsToDb(
        items: List<ChecklistAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, Int> {

        // The lambda below captures and increments this counter, and the final map reads it, so a
        // successful run returns the count of saved items.
        var loadedQty = 0

        // For each DTO the checklist entity is built. Step entities linked to its id are built
        // only when both id and steps are non-null; otherwise the steps are skipped.
        return items.runBeforeLeftSuspend { item ->

            val dataEntity = item.toDbEntity()

            // Этапы чек-листа.
            val stepsEntities = item.id?.let { documentId ->
                item.steps?.map { step ->
                    step.toDbEntity(checklistId = documentId)
                }
            }

            // Steps are written only after their checklist row is saved. With no step entities,
            // the result falls back to None wrapped as a Right.
            val saveResult = if (forceInsert) {
                // Если требуется принудительная вставка данных без проверок.
                when (val insertResult = checklistDbRepository.insert(dataEntity)) {
                    is Either.Left -> Either.Left(insertResult.a)
                    // Если добавление завершилось без ошибок.
                    is Either.Right -> stepsEntities?.runBeforeLeft { step ->
                        checklistToStepDbRepository.insert(step) } ?: UseCase.None.toRight()
                }
            } else {
                // Обновление или добавление.
                when (val updateResult = checklistDbRepository.updateOrInsert(dataEntity)) {
                    is Either.Left -> Either.Left(updateResult.a)
                    // Если добавление завершилось без ошибок.
                    is Either.Right -> stepsEntities?.runBeforeLeft { step ->
                        checklistToStepDbRepository.updateOrInsert(step) } ?: UseCase.None.toRight()
                }
            }
            // A failed save returns its Left before the counter is incremented, so failed items
            // never count toward progress.
            if (saveResult is Either.Left) return@runBeforeLeftSuspend Either.Left(saveResult.a)

            // Отправка сообщения каждые 100 записей.
            if (++loadedQty % 100 == 0) {
                // For example, if all 250 items save, events are emitted at 100 and 200; the last
                // 50 produce no event, but the returned count is 250.
                progressListenerFlow.emit(
                    LoadingProgress.OnlineProgress.InProcess(
                        ExchangeFileType.CHECKLIST,
                        loadedQty,
                        false,
                    )
                )
            }
            UseCase.None.toRight()
        }.map { loadedQty }
    }
}
