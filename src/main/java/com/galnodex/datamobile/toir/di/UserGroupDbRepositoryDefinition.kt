/*
 * Koin factory for the user group database repository, built on the DmToirDatabase resolved from
 * the scope and typed as UserGroupDbRepository so that consumers do not depend on the
 * implementation class.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserGroupDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserGroupDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserGroupDbRepositoryDefinition : (Scope, ParametersHolder) -> UserGroupDbRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UserGroupDbRepositoryImpl(
        scope.get<DmToirDatabase>(),
    )
}
