/*
 * Koin factory for IsMatchPasswordWithUserUseCase, which has a no-argument constructor, so neither
 * the scope nor the parameters are read when building it.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.IsMatchPasswordWithUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IsMatchPasswordWithUserUseCaseFactory : (Scope, ParametersHolder) -> IsMatchPasswordWithUserUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsMatchPasswordWithUserUseCase {
        return IsMatchPasswordWithUserUseCase()
    }
}
