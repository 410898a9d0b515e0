/*
 * Koin definition lambda that resolves the AccountingExchangeProvider and
 * NodeAttributeDbRepository from the scope and passes the provider's service and the repository to
 * a new NodeAttributesRemoteLoader.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.NodeAttributesRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val nodeAttributesRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  NodeAttributesRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<NodeAttributeDbRepository>(),
  )
}
