/*
 * Downloads the user list for a given user and device from the accounting service and writes each
 * user, plus one link row per group id, into the local database. run fetches first and returns a
 * fetch failure unchanged; on success, saveItemsToDb walks the list in order and ends the run with
 * the first write failure it meets. forceInsert selects plain inserts instead of updateOrInsert
 * for both users and links. Progress is emitted on the shared flow after every hundredth saved
 * user, and the successful result is the count of users saved.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserToUserGroupDbEntity
import com.galnodex.datamobile.toir.data.remote.accounting.dto.response.UserAccountingResponseDto
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserToUserGroupDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toDbEntity
import com.galnodex.datamobile.toir.extensions.runBeforeLeft
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend

import kotlinx.coroutines.flow.MutableSharedFlow

class UsersRemoteLoader(
    private val accountingRemoteService: AccountingRemoteService,
    private val userDbRepository: UserDbRepository,
    private val userToUserGroupDbRepository: UserToUserGroupDbRepository
) : SimpleUseCase {

    suspend fun run(
        userId: String,
        deviceId: String,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        return when (val items = getItemsFromRemote(userId, deviceId)) {
            is Either.Left -> Either.Left(items.a)
            is Either.Right -> saveItemsToDb(items.b, forceInsert, progressListenerFlow)
        }
    }

    private suspend fun getItemsFromRemote(
        userId: String,
        deviceId: String,
    ): Either<Failure, List<UserAccountingResponseDto>> {
        // A failure from the service call is passed through; otherwise the response's getAll()
        // decides whether a list or a failure comes back.
        return when (val response = accountingRemoteService.getUsers(userId, deviceId)) {
            is Either.Left -> Either.Left(response.a)
            is Either.Right -> response.b.getAll()
        }
    }

    private suspend fun saveItemsToDb(
        items: List<UserAccountingResponseDto>,
        forceInsert: Boolean,
        progressListenerFlow: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, Int> {
        // This is read by map after the loop, so it holds the number of items saved.
        var loadedQty = 0
        return items.runBeforeLeftSuspend { item ->

            val entity = item.toDbEntity()
            // If groupIds is null, the links list is null and the link step below is skipped; an
            // empty list yields no link rows. For example, groupIds [g1, g2] gives two link
            // entities, both carrying this user's id.
            val userToUserGroups = item.groupIds?.map { groupId ->
                UserToUserGroupDbEntity().apply {
                    this.userId = item.id ?: ""
                    this.userGroupId = groupId
                }
            }

            // A failed write stops the loop and is returned; the item is not counted.
            if (forceInsert) {
                // The user row is written before its links, and the links are attempted only after
                // the user write returned Right.
                val saved = userDbRepository.insert(entity)
                if (saved is Either.Left) return@runBeforeLeftSuspend Either.Left(saved.a)
                if (saved is Either.Right) {
                    // Links are written one by one, and the first Left from the link repository
                    // becomes the item's failure.
                    val linked = userToUserGroups?.runBeforeLeft { userToUserGroup ->
                        userToUserGroupDbRepository.insert(userToUserGroup)
                    }
                    if (linked is Either.Left) return@runBeforeLeftSuspend Either.Left(linked.a)
                }
            } else {
                // Without forceInsert, the same user-then-links order runs through updateOrInsert
                // on both repositories.
                val saved = userDbRepository.updateOrInsert(entity)
                if (saved is Either.Left) return@runBeforeLeftSuspend Either.Left(saved.a)
                if (saved is Either.Right) {
                    val linked = userToUserGroups?.runBeforeLeft { userToUserGroup ->
                        userToUserGroupDbRepository.updateOrInsert(userToUserGroup)
                    }
                    if (linked is Either.Left) return@runBeforeLeftSuspend Either.Left(linked.a)
                }
            }

            // The count rises only after the user and all its links are written. For example, with
            // 250 users, progress is emitted at 100 and 200 but not at 250, so the last partial
            // hundred shows up only in the returned count.
            loadedQty++
            if (loadedQty % 100 == 0) {
                progressListenerFlow.emit(
                    LoadingProgress.OnlineProgress.InProcess(
                        ExchangeFileType.USER,
                        loadedQty,
                        false
                    )
                )
            }
            // Right only when the user and its group links were saved.
            return@runBeforeLeftSuspend None.toRight()
        }.map { loadedQty }
    }
}
