/*
 * Supplies Koin with a UnitGroupsRemoteLoader wired to the AccountingExchangeProvider's current
 * service and the scope's UnitGroupDbRepository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitGroupsRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Following argument order, the provider is resolved before the repository.
 */
internal val unitGroupsRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  UnitGroupsRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<UnitGroupDbRepository>(),
  )
}
