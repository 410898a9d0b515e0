/*
 * Koin definition lambda in which a RepairMaterialValuesRemoteLoader receives the accounting
 * exchange service, read from the provider when the lambda runs, and the scope's
 * RepairMaterialValueDbRepository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialValuesRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val repairMaterialValuesRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  RepairMaterialValuesRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<RepairMaterialValueDbRepository>(),
  )
}
