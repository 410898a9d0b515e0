/*
 * Builds a VerifyAppValidateInformationUseCase for Koin by handing it the SettingsManager found in
 * the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.usecases.VerifyAppValidateInformationUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.VerifyAppValidateInformationUseCase].
 */
internal object VerifyAppValidateInformationUseCaseFactory : Function2<Scope, ParametersHolder, VerifyAppValidateInformationUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): VerifyAppValidateInformationUseCase {
        // Without a SettingsManager definition in the scope, Koin throws here and no use case is
        // built.
        val settingsManager = scope.get<SettingsManager>()
        return VerifyAppValidateInformationUseCase(settingsManager = settingsManager)
    }
}
