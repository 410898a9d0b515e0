/*
 * Koin factory that builds the user deletion use case from the user-to-user-group repository and
 * the user repository, both resolved from the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.UsersDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для удаления пользователей.
 */
internal object UsersDeleterFactory :
    Function2<Scope, ParametersHolder, UsersDeleter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UsersDeleter {
        // Both arguments are named, so the two repository types are matched to their parameters
        // rather than by position.
        return UsersDeleter(
            userToUserGroupDbRepository = scope.get(),
            userDbRepository = scope.get(),
        )
    }
}
