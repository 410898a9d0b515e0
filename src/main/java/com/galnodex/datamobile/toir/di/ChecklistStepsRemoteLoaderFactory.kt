/*
 * Builds a ChecklistStepsRemoteLoader from two scope lookups. One is the service exposed by
 * AccountingExchangeProvider, the other is the ChecklistStepDbRepository, so the loader receives
 * both a remote service and a database repository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistStepsRemoteLoader

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistStepsRemoteLoaderFactory :
    Function2<Scope, ParametersHolder, ChecklistStepsRemoteLoader> {
    /**
     * Named arguments are evaluated in written order, so the provider is resolved and its service
     * property read before the repository lookup. The service value is captured once, when the
     * loader is constructed, and is not re-read through this factory.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChecklistStepsRemoteLoader =
        ChecklistStepsRemoteLoader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>(
                AccountingExchangeProvider::class,
                null,
                null
            ).service,
            checklistStepDbRepository = scope.get(
                ChecklistStepDbRepository::class,
                null,
                null
            ),
        )
}
