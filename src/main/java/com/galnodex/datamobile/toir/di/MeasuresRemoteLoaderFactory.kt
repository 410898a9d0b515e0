/*
 * Supplies Koin with a MeasuresRemoteLoader built from the service exposed by the scope's
 * AccountingExchangeProvider and the scope's MeasureDbRepository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.MeasuresRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If either type has no definition in the scope, scope.get throws and no loader is created.
 */
internal val measuresRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  MeasuresRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<MeasureDbRepository>(),
  )
}
