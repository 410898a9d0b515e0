/*
 * Returns every stored user as a domain User and makes sure at least one is an admin. If the first
 * load has no admin, a default admin is inserted and the list is loaded again. Only a reloaded
 * list that then holds an admin is returned.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.extensions.entity.fromDbEntity

class GetUsersUseCase(
    private val userDbRepository: UserDbRepository,
) : UseCase<List<User>, GetUsersUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, List<User>> {
        // Any Left from the first load stops here. An empty list counts as having no admin, so it
        // also leads to the insert.
        return getUsers().flatMap { users ->
            if (users.any { user -> user.isAdmin }) {
                toRight(users)
            } else {
                userDbRepository.insertDefaultAdmin().flatMap {
                    getUsers().flatMap { recUsers ->
                        if (recUsers.any { user -> user.isAdmin }) {
                            toRight(recUsers)
                        } else {
                            // Reached only when the admin is still missing after both the insert
                            // and the reload.
                            toLeft(Failure.LocalDb.SqlError())
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each database entity through fromDbEntity. A repository failure passes through
     * unchanged.
     */
    private fun getUsers() =
        userDbRepository.getAll().flatMap {
            toRight(it.map { userDbEntity -> userDbEntity.fromDbEntity() })
        }

    class Params
}
