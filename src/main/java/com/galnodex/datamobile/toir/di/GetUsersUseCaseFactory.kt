/*
 * Koin factory that creates GetUsersUseCase; userDbRepository is resolved from the scope by the
 * constructor parameter's type, and call parameters are unused.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.GetUsersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetUsersUseCaseFactory : (Scope, ParametersHolder) -> GetUsersUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUsersUseCase {
        return GetUsersUseCase(
            userDbRepository = scope.get()
        )
    }
}
