/*
 * Builds a UnitsRemoteLoader for Koin from the accounting exchange service and a
 * UnitDtoWithDataDbSaver resolved in the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.UnitDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitsRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val unitsRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  UnitsRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<UnitDtoWithDataDbSaver>(),
  )
}
