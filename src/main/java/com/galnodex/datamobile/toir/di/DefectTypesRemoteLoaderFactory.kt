/*
 * Koin definition lambda that wires a DefectTypesRemoteLoader to the accounting exchange service
 * and a DefectTypeDtoWithDataDbSaver, both resolved from the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.DefectTypeDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectTypesRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are evaluated left to right, so the provider is resolved and its service read before
 * the saver.
 */
internal val defectTypesRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  DefectTypesRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<DefectTypeDtoWithDataDbSaver>(),
  )
}
