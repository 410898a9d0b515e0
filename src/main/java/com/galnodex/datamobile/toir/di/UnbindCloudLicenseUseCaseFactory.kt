/*
 * Tells Koin how to build UnbindCloudLicenseUseCase, gathering settings, license provider, network
 * manager and cloud repository from the resolving scope; compared with
 * BindCloudLicenseUseCaseFactory it additionally takes SettingsManager and LicenseProvider.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.UnbindCloudLicenseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnbindCloudLicenseUseCaseFactory : Function2<Scope, ParametersHolder, UnbindCloudLicenseUseCase> {
    /**
     * Order follows the constructor: settings first, cloud repository last, so reorder both
     * together if either changes.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UnbindCloudLicenseUseCase =
        UnbindCloudLicenseUseCase(
            scope.get<SettingsManager>(),
            scope.get<LicenseProvider>(),
            scope.get<NetworkManager>(),
            scope.get<CloudRepository>(),
        )
}
