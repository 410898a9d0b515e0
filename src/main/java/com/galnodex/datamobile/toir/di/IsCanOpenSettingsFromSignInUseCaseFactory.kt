/*
 * Creates IsCanOpenSettingsFromSignInUseCase for Koin, handing it the
 * IsMatchPasswordWithUserUseCase resolved from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.IsCanOpenSettingsFromSignInUseCase
import com.galnodex.datamobile.toir.domain.usecases.IsMatchPasswordWithUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IsCanOpenSettingsFromSignInUseCaseFactory : (Scope, ParametersHolder) -> IsCanOpenSettingsFromSignInUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsCanOpenSettingsFromSignInUseCase {
        // The password-matching use case comes from the scope, so a definition for it must be
        // registered in the same Koin graph.
        return IsCanOpenSettingsFromSignInUseCase(
            isMatchPasswordWithUserUseCase = scope.get<IsMatchPasswordWithUserUseCase>()
        )
    }
}
