/*
 * Supplies Koin with a ForgetCloudTokenUseCase built on the SettingsManager from the resolving
 * scope; ResetCloudLicenseUseCaseFactory resolves this use case in turn.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ForgetCloudTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgetCloudTokenUseCaseFactory : Function2<Scope, ParametersHolder, ForgetCloudTokenUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ForgetCloudTokenUseCase =
        ForgetCloudTokenUseCase(
            scope.get<SettingsManager>(),
        )
}
