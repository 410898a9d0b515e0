/*
 * Creates a CloudUserAccountDeleter whose network manager and cloud repository are both resolved
 * from the Koin scope by their constructor parameter types.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CloudUserAccountDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CloudUserAccountDeleterFactory : Function2<Scope, ParametersHolder, CloudUserAccountDeleter> {
  /**
   * Koin throws here if either type has no definition in this scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): CloudUserAccountDeleter =
    CloudUserAccountDeleter(
      networkManager = scope.get(),
      cloudRepository = scope.get()
    )
}
