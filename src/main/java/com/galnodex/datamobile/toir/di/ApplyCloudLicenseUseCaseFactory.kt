/*
 * Builds an ApplyCloudLicenseUseCase from six dependencies taken from the Koin scope it is handed.
 * The object has the shape of a Koin definition, a function from a Scope and its parameters to an
 * instance, so each call returns whatever the scope supplies for those six types.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ApplyCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetLicenseFromDataEntityUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.SaveCloudLicenseToLicenseFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.file.InitLicenseFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplyCloudLicenseUseCaseFactory :
    Function2<Scope, ParametersHolder, ApplyCloudLicenseUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ApplyCloudLicenseUseCase {
        // Dependencies are resolved in this order, then passed in constructor order
        val getLicenseFromDataEntityUseCase = scope.get<GetLicenseFromDataEntityUseCase>()
        val licenseProvider = scope.get<LicenseProvider>()
        val saveCloudToLicenseFileUseCase = scope.get<SaveCloudLicenseToLicenseFileUseCase>()
        val initLicenseFromFileUseCase = scope.get<InitLicenseFromFileUseCase>()
        val fileRepository = scope.get<FileRepository>()
        val deviceIdManager = scope.get<DeviceIdManager>()
        // Each dependency is fetched into a local first, so a missing definition makes scope.get
        // throw before the constructor runs. The locals are then passed in a different order:
        // getLicenseFromDataEntityUseCase is fetched first but passed third, and deviceIdManager
        // is fetched last but passed first.
        return ApplyCloudLicenseUseCase(
            deviceIdManager,
            fileRepository,
            getLicenseFromDataEntityUseCase,
            licenseProvider,
            saveCloudToLicenseFileUseCase,
            initLicenseFromFileUseCase,
        )
    }
}
