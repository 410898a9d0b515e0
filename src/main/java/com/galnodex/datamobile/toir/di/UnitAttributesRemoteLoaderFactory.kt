/*
 * Koin definition lambda that creates a UnitAttributesRemoteLoader from the accounting exchange
 * service and the UnitAttributeDbRepository, each obtained from the scope when the lambda is
 * called.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitAttributesRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val unitAttributesRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  UnitAttributesRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<UnitAttributeDbRepository>(),
  )
}
