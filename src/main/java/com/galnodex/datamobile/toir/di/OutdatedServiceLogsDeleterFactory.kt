/*
 * Koin definition lambda that builds an OutdatedServiceLogsDeleter around the
 * ServiceLogDbRepository found in the scope, with nothing taken from the accounting provider.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.ServiceLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.OutdatedServiceLogsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val outdatedServiceLogsDeleterFactory = i@ { scope: Scope, params: ParametersHolder ->
  OutdatedServiceLogsDeleter(
      scope.get<ServiceLogDbRepository>(),
  )
}
