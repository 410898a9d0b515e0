/*
 * Koin definition lambda that wraps the scope's ServiceLogDbRepository in a ServiceLogsDeleter;
 * the same repository type also backs OutdatedServiceLogsDeleter.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.ServiceLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.ServiceLogsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val serviceLogsDeleterFactory = i@ { scope: Scope, params: ParametersHolder ->
  ServiceLogsDeleter(
      scope.get<ServiceLogDbRepository>(),
  )
}
