/*
 * Builds a ChecklistsRemoteLoader from Koin scope lookups, in the Scope-plus-parameters shape Koin
 * accepts as a definition; each call makes a new loader.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistsRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistsRemoteLoaderFactory : Function2<Scope, ParametersHolder, ChecklistsRemoteLoader> {
  /**
   * The provider is resolved and its service read once, here, so the loader keeps that service
   * rather than the provider.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ChecklistsRemoteLoader =
    ChecklistsRemoteLoader(
      accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
      checklistDbRepository = scope.get(),
      checklistToStepDbRepository = scope.get(),
    )
}
