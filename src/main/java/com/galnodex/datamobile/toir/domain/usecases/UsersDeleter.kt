/*
 * Clears the locally stored users in two steps: the user-to-group links are deleted first, and the
 * users themselves are deleted only if that succeeds.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserToUserGroupDbRepository

class UsersDeleter(
    private val userToUserGroupDbRepository: UserToUserGroupDbRepository,
    private val userDbRepository: UserDbRepository,
) : SimpleUseCase {
    fun run(): Either<Failure, UseCase.None> {
        // A failure deleting links is returned as Left and leaves the users untouched; otherwise
        // the users repository's result becomes the overall result.
        return when (val result = userToUserGroupDbRepository.deleteAll()) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> userDbRepository.deleteAll()
        }
    }
}
