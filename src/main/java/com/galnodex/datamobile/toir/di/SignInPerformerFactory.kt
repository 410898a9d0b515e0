/*
 * Wires SignInPerformer for Koin from five scope-resolved dependencies: SettingsManager,
 * IsMatchPasswordWithUserUseCase, OnlineConnectionChecker, OnlineLoginPerformer and
 * SessionProvider.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.domain.usecases.IsMatchPasswordWithUserUseCase
import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionChecker
import com.galnodex.datamobile.toir.domain.usecases.OnlineLoginPerformer
import com.galnodex.datamobile.toir.domain.usecases.SignInPerformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignInPerformerFactory : (Scope, ParametersHolder) -> SignInPerformer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInPerformer {
        // Every dependency is requested with an explicit type argument, so a missing Koin
        // definition for any of them makes this call throw and no SignInPerformer is created.
        return SignInPerformer(
            settingsManager = scope.get<SettingsManager>(),
            isMatchPasswordWithUserUseCase = scope.get<IsMatchPasswordWithUserUseCase>(),
            onlineConnectionChecker = scope.get<OnlineConnectionChecker>(),
            onlineLoginPerformer = scope.get<OnlineLoginPerformer>(),
            sessionProvider = scope.get<SessionProvider>()
        )
    }
}
