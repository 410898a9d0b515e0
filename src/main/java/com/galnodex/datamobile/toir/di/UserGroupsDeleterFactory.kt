/*
 * Creates a UserGroupsDeleter for Koin around the UserGroupDbRepository resolved from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserGroupDbRepository
import com.galnodex.datamobile.toir.domain.usecases.UserGroupsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserGroupsDeleterFactory : Function2<Scope, ParametersHolder, UserGroupsDeleter> {
    /**
     * Injection parameters are ignored, and each call returns a new deleter.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): UserGroupsDeleter =
        UserGroupsDeleter(
            scope.get<UserGroupDbRepository>()
        )
}
