/*
 * Koin definition that produces a UserGroupsRemoteLoader from the accounting service and a
 * user-group repository found in the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.UserGroupsRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserGroupsRemoteLoaderFactory: Function2<Scope, ParametersHolder, UserGroupsRemoteLoader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserGroupsRemoteLoader {
        // The loader receives only the value of the service property, not the provider itself. The
        // ParametersHolder is never read.
        return UserGroupsRemoteLoader(accountingRemoteService = scope.get<AccountingExchangeProvider>().service, userGroupDbRepository = scope.get())
    }
}
