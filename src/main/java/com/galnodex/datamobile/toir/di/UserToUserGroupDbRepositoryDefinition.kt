/*
 * Koin factory for the repository that links users to user groups. Like the other database
 * repositories here, it needs nothing but DmToirDatabase from the scope and ignores definition
 * parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserToUserGroupDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserToUserGroupDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserToUserGroupDbRepositoryDefinition : (Scope, ParametersHolder) -> UserToUserGroupDbRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UserToUserGroupDbRepositoryImpl(
        scope.get<DmToirDatabase>(),
    )
}
