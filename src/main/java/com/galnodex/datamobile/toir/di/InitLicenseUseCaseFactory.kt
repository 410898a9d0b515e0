/*
 * Builds InitLicenseUseCase, which sits above both license sources. It receives
 * InitCloudLicenseUseCase for the cloud path, InitLicenseFromFileUseCase for the file path and
 * CheckAppLicenseAccessUseCase, each built by a sibling factory, plus settings, license and file
 * access. ChangeLicenseWorkModeUseCaseFactory asks for the result.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.license.CheckAppLicenseAccessUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.InitLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.file.InitLicenseFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitLicenseUseCaseFactory :
    Function2<Scope, ParametersHolder, InitLicenseUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): InitLicenseUseCase {
        // Dependencies are resolved in this order, then passed in constructor order
        val settingsManager = scope.get<SettingsManager>()
        val licenseProvider = scope.get<LicenseProvider>()
        val initCloudLicenseUseCase = scope.get<InitCloudLicenseUseCase>()
        val initLicenseFromFileUseCase = scope.get<InitLicenseFromFileUseCase>()
        val checkAppLicenseAccessUseCase = scope.get<CheckAppLicenseAccessUseCase>()
        val fileRepository = scope.get<FileRepository>()
        // fileRepository is fetched last but passed third, right after licenseProvider. The three
        // use cases follow in the order they were fetched. Because every lookup is done first, a
        // missing definition throws from scope.get before this constructor runs.
        return InitLicenseUseCase(
            settingsManager,
            licenseProvider,
            fileRepository,
            initCloudLicenseUseCase,
            initLicenseFromFileUseCase,
            checkAppLicenseAccessUseCase,
        )
    }
}
