/*
 * Gives Koin a definition for CheckTrialLicenseUseCase that draws the network manager, build info
 * provider, cloud repository and device id manager from the resolving scope; unlike
 * ActivateTrialLicenseUseCaseFactory it takes no SettingsManager.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.repositories.CloudRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckTrialLicenseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckTrialLicenseUseCaseFactory : Function2<Scope, ParametersHolder, CheckTrialLicenseUseCase> {
    /**
     * The positional arguments must follow the constructor's parameter order, so reorder both
     * together.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckTrialLicenseUseCase =
        CheckTrialLicenseUseCase(
            scope.get<NetworkManager>(),
            scope.get<BuildInfoProvider>(),
            scope.get<CloudRepository>(),
            scope.get<DeviceIdManager>(),
        )
}
