/*
 * Creates a NodesRemoteLoader for Koin, giving it the accounting exchange service and a
 * NodeDtoWithDataDbSaver taken from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.NodeDtoWithDataDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.NodesRemoteLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The service property is read when this lambda runs, not when it is registered.
 */
internal val nodesRemoteLoaderFactory = i@ { scope: Scope, params: ParametersHolder ->
  NodesRemoteLoader(
      scope.get<com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider>().service,
      scope.get<NodeDtoWithDataDbSaver>(),
  )
}
