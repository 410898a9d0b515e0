/*
 * Koin definition lambda that returns a new SetLocaleUseCase and resolves no dependencies from the
 * scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.SetLocaleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val setLocaleUseCaseFactory = {_: Scope, _: ParametersHolder ->  SetLocaleUseCase() }
