package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.ClassMeasuresRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The service getter runs on every resolution, so each loader gets whatever service the provider returns
 * at that moment.
 */
internal val classMeasuresRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  ClassMeasuresRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<ClassMeasureDbRepository>(),
  )
}
