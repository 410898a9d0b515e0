/*
 * Supplies Koin with a way to build ActivateTrialLicenseUseCase, pulling its settings, network,
 * build info, cloud repository and device id collaborators from the scope that is doing the
 * resolving.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ActivateTrialLicenseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivateTrialLicenseUseCaseFactory : Function2<Scope, ParametersHolder, ActivateTrialLicenseUseCase> {
    /**
     * Arguments are resolved left to right and passed by position, so their order must match the
     * constructor; a missing binding makes Koin throw here when the definition runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ActivateTrialLicenseUseCase =
        ActivateTrialLicenseUseCase(
            scope.get<SettingsManager>(),
            scope.get<NetworkManager>(),
            scope.get<BuildInfoProvider>(),
            scope.get<CloudRepository>(),
            scope.get<DeviceIdManager>(),
        )
}
