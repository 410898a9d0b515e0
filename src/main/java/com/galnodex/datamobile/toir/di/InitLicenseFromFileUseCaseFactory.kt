/*
 * Builds an InitLicenseFromFileUseCase from four dependencies taken from the given Koin scope in
 * constructor order. One of them is the GetLicenseFromFileUseCase that
 * GetLicenseFromFileUseCaseFactory builds.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.domain.usecases.VerifyAppValidateInformationUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.file.GetLicenseFromFileUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.file.InitLicenseFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitLicenseFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, InitLicenseFromFileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): InitLicenseFromFileUseCase {
        // Both ApplyCloudLicenseUseCaseFactory and InitLicenseUseCaseFactory ask the scope for the
        // type returned here. The cloud path and the top-level license initialisation therefore
        // both depend on it.
        return InitLicenseFromFileUseCase(
            scope.get<SettingsManager>(),
            scope.get<LicenseProvider>(),
            scope.get<GetLicenseFromFileUseCase>(),
            scope.get<VerifyAppValidateInformationUseCase>(),
        )
    }
}
