/*
 * Creates a LoginCloudByPinCodeUseCase from the Koin scope's network manager and cloud repository,
 * the same pair CloudUserAccountDeleter receives.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.license.cloud.LoginCloudByPinCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginCloudByPinCodeUseCaseFactory : Function2<Scope, ParametersHolder, LoginCloudByPinCodeUseCase> {
  /**
   * Both dependencies are resolved by type on each call.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): LoginCloudByPinCodeUseCase =
    LoginCloudByPinCodeUseCase(
      networkManager = scope.get(),
      cloudRepository = scope.get()
    )
}
