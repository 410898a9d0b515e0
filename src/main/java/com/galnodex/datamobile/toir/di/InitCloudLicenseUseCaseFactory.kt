/*
 * Builds an InitCloudLicenseUseCase, the largest assembly among these factories, from ten
 * dependencies fetched from the given Koin scope. Two of them are use cases that sibling factories
 * build, ApplyCloudLicenseUseCase and SaveAppValidateInformationUseCase. The finished object is
 * requested in turn by InitLicenseUseCaseFactory and CheckAppLicenseAccessUseCaseFactory.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.SaveAppValidateInformationUseCase
import com.galnodex.datamobile.toir.domain.usecases.VerifyAppValidateInformationUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.ApplyCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitCloudLicenseUseCaseFactory :
    Function2<Scope, ParametersHolder, InitCloudLicenseUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): InitCloudLicenseUseCase {
        // Dependencies are resolved in this order, then passed in constructor order
        val logger = scope.get<Logger>()
        val settingsManager = scope.get<SettingsManager>()
        val buildInfoProvider = scope.get<BuildInfoProvider>()
        val licenseProvider = scope.get<LicenseProvider>()
        val getCloudLicenseUseCase = scope.get<GetCloudLicenseUseCase>()
        val deviceIdManager = scope.get<DeviceIdManager>()
        // This is the type ApplyCloudLicenseUseCaseFactory builds. That factory's constructor call
        // takes an InitLicenseFromFileUseCase, so the cloud path here depends on the file-license
        // chain as well.
        val applyCloudLicenseUseCase = scope.get<ApplyCloudLicenseUseCase>()
        val saveAppValidateInformationUseCase = scope.get<SaveAppValidateInformationUseCase>()
        val verifyAppValidateInformationUseCase = scope.get<VerifyAppValidateInformationUseCase>()
        val fileRepository = scope.get<FileRepository>()
        // fileRepository is fetched tenth but passed fifth, right after licenseProvider.
        // getCloudLicenseUseCase is fetched fifth but passed seventh, after deviceIdManager. The
        // remaining dependencies keep their relative order.
        return InitCloudLicenseUseCase(
            logger,
            settingsManager,
            buildInfoProvider,
            licenseProvider,
            fileRepository,
            deviceIdManager,
            getCloudLicenseUseCase,
            applyCloudLicenseUseCase,
            saveAppValidateInformationUseCase,
            verifyAppValidateInformationUseCase,
        )
    }
}
