/*
 * Builds ResetCloudLicenseUseCase for Koin from a LicenseProvider, SettingsManager and
 * FileRepository plus a ForgetCloudTokenUseCase, which is itself resolved through its own Koin
 * definition rather than constructed here.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ForgetCloudTokenUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ResetCloudLicenseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetCloudLicenseUseCaseFactory : Function2<Scope, ParametersHolder, ResetCloudLicenseUseCase> {
    /**
     * Resolving ForgetCloudTokenUseCase also pulls in SettingsManager through that definition, so
     * both use cases draw on the same SettingsManager binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ResetCloudLicenseUseCase =
        ResetCloudLicenseUseCase(
            scope.get<LicenseProvider>(),
            scope.get<ForgetCloudTokenUseCase>(),
            scope.get<SettingsManager>(),
            scope.get<FileRepository>(),
        )
}
