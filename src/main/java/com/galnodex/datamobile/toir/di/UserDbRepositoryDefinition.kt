/*
 * Koin factory binding UserDbRepository to UserDbRepositoryImpl over the DmToirDatabase from the
 * scope. If no database definition is registered, resolving this repository fails too.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.data.repositories.UserDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDbRepositoryDefinition : (Scope, ParametersHolder) -> UserDbRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UserDbRepositoryImpl(
        scope.get<DmToirDatabase>()
    )
}
