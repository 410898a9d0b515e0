/*
 * Koin definition lambda that creates a MaterialsRemoteLoader from the accounting exchange service
 * and two repositories, one for materials and one for material barcodes.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.MaterialBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialsRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are evaluated left to right: the provider's service is read first, then each
 * repository is resolved.
 */
internal val materialsRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  MaterialsRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<MaterialDbRepository>(),
      scope.get<MaterialBarcodeDbRepository>(),
  )
}
