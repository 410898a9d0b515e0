/*
 * Builds a SaveCloudLicenseToLicenseFileUseCase for Koin by combining a
 * SaveLicenseDataToLicenseFileUseCase and a DeviceIdManager, both fetched from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.SaveCloudLicenseToLicenseFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.SaveLicenseDataToLicenseFileUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.license.cloud.SaveCloudLicenseToLicenseFileUseCase].
 */
internal object SaveCloudLicenseToLicenseFileUseCaseFactory : Function2<Scope, ParametersHolder, SaveCloudLicenseToLicenseFileUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): SaveCloudLicenseToLicenseFileUseCase {
        // The writer use case is fetched, not built; when
        // SaveLicenseDataToLicenseFileUseCaseFactory serves its definition, that factory in turn
        // needs a LicenseCryptoCipher from the scope.
        val saveDataUseCase = scope.get<SaveLicenseDataToLicenseFileUseCase>()
        val deviceIdManager = scope.get<DeviceIdManager>()
        return SaveCloudLicenseToLicenseFileUseCase(
            saveLicenseToLicenseFileUseCase = saveDataUseCase,
            deviceIdManager = deviceIdManager,
        )
    }
}
