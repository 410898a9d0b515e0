/*
 * Creates a NetworkLogsDeleter around a file repository taken from the Koin scope; that repository
 * is its only dependency.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.NetworkLogsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkLogsDeleterFactory : Function2<Scope, ParametersHolder, NetworkLogsDeleter> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkLogsDeleter =
    NetworkLogsDeleter(fileRepository = scope.get())
}
