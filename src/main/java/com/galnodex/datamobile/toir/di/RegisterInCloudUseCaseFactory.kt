/*
 * Tells Koin how to construct RegisterInCloudUseCase from four scope bindings: settings, network,
 * cloud repository and device id, which are ActivateTrialLicenseUseCaseFactory's inputs minus the
 * BuildInfoProvider.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.RegisterInCloudUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterInCloudUseCaseFactory : Function2<Scope, ParametersHolder, RegisterInCloudUseCase> {
    /**
     * Each scope.get runs before the constructor, in argument order, so an unresolvable later
     * binding aborts the build after the earlier ones were already obtained.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RegisterInCloudUseCase =
        RegisterInCloudUseCase(
            scope.get<SettingsManager>(),
            scope.get<NetworkManager>(),
            scope.get<CloudRepository>(),
            scope.get<DeviceIdManager>(),
        )
}
