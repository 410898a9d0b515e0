/*
 * Koin definition that assembles a ChecklistDocsRemoteLoader from the given scope. It takes the
 * remote service from AccountingExchangeProvider and gets every other constructor argument by a
 * scope lookup. The call parameters are ignored.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocsRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistDocsRemoteLoaderFactory: Function2<Scope, ParametersHolder, ChecklistDocsRemoteLoader> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ChecklistDocsRemoteLoader {
        // Each bare scope.get() resolves by the declared type of its constructor parameter, so
        // Koin throws if any of those types has no definition.
        return ChecklistDocsRemoteLoader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
            checklistDocDbRepository = scope.get(),
            checklistDocDeleter = scope.get(),
            unitDtoWithDataDbSaver = scope.get(),
            nodeDtoWithDataDbSaver = scope.get()
        )
    }

}
