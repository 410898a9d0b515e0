/*
 * Koin definition that produces a UsersRemoteLoader from the accounting service, a user repository
 * and a user-to-user-group link repository, all looked up in the scope. The call parameters are
 * ignored.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.UsersRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsersRemoteLoaderFactory: Function2<Scope, ParametersHolder, UsersRemoteLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UsersRemoteLoader {
        // Scope lookups run in argument order, so if resolving the provider throws, the
        // repositories are never requested.
        return UsersRemoteLoader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
            userDbRepository = scope.get(),
            userToUserGroupDbRepository = scope.get()
        )
    }
}
