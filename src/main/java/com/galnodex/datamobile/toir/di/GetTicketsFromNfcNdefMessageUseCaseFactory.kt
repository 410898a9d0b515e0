/*
 * Produces a GetTicketsFromNfcNdefMessageUseCase without reading the scope, since its constructor
 * takes no arguments.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.GetTicketsFromNfcNdefMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTicketsFromNfcNdefMessageUseCaseFactory : Function2<Scope, ParametersHolder,
    GetTicketsFromNfcNdefMessageUseCase> {
  /**
   * Each invocation returns a fresh instance; whether one is shared depends on how Koin registers
   * this definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetTicketsFromNfcNdefMessageUseCase =
      GetTicketsFromNfcNdefMessageUseCase()
}
