/*
 * Clears all stored user groups by calling the repository's deleteAll and passing its Either
 * result through unchanged.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserGroupDbRepository

class UserGroupsDeleter(
    private val userGroupDbRepository: UserGroupDbRepository
) : SimpleUseCase {
    fun run(): Either<Failure, UseCase.None> {
        return userGroupDbRepository.deleteAll()
    }
}
