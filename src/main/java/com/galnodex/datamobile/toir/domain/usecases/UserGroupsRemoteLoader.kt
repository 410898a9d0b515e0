/*
 * Fetches the user groups for a user and device from the accounting remote service, then writes
 * each one to the local database. run fetches first and stops on any failure; only after that does
 * saveItemsToDb walk the list. Progress goes to the caller's shared flow every 100 records, and
 * the number of records saved becomes the Right value.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UserGroupAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserGroupDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import kotlinx.coroutines.flow.MutableSharedFlow

class UserGroupsRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val userGroupDbRepository: UserGroupDbRepository
) : SimpleUseCase {
    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String
    ): Either<Failure, List<UserGroupAccountingResponseDto>> {
        // getAll already returns an Either, so a failure while reading the response body is
        // returned as it is.
        return when (val response = accountingRemoteService.getUserGroups(userId, deviceId)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.getAll()
        }
    }

    private suspend fun saveItemsToDb(
        items: List<UserGroupAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // The block below captures and updates this local counter, and the final map reads it once
        // the walk ends.
        var loadedQty = 0
        // The block yields Left when a database write fails, otherwise the final count covers
        // every item in the list.
        return items.runBeforeLeftSuspend { dto ->
            val saved = dto.toDbEntity().let { entity ->
                if (forceInsert) userGroupDbRepository.insert(entity)
                else userGroupDbRepository.updateOrInsert(entity)
            }
            // This return leaves only the lambda and hands runBeforeLeftSuspend a Left, so the
            // failed item is not counted.
            if (saved is Either.Left) return@runBeforeLeftSuspend Either.Left(saved.a)
            loadedQty += 1
            // Report progress every 100 saved records
            if (loadedQty % 100 == 0) {
                // Example: with 250 items, events are sent at 100 and 200, and the last 50 records
                // send no InProcess event here.
                progressListenerFlow.emit(
                    LoadingProgress.OnlineProgress.InProcess(
                        ExchangeFileType.USER_GROUP,
                        loadedQty,
                        false
                    )
                )
            }
            UseCase.None.toRight()
        }.map { loadedQty }
    }

    /**
     * forceInsert picks a plain insert over updateOrInsert for every item in this load.
     */
    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        val items = when (val result = getItemsFromRemote(userId, deviceId)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }
        // Reached only when the remote fetch succeeded, so an empty list saves nothing and returns
        // a count of 0.
        return saveItemsToDb(items, forceInsert, progressListenerFlow)
    }
}
