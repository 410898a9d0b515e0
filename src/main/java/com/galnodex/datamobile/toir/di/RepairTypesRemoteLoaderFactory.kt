/*
 * Builds a RepairTypesRemoteLoader for Koin from the AccountingExchangeProvider's service and a
 * RepairTypeDtoWithDataDbSaver, both looked up in the scope passed to the lambda.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.RepairTypeDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairTypesRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val repairTypesRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  RepairTypesRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<RepairTypeDtoWithDataDbSaver>(),
  )
}
