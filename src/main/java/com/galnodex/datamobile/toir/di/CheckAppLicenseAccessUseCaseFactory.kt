/*
 * Builds a CheckAppLicenseAccessUseCase from six dependencies fetched from the given Koin scope in
 * the order of its constructor parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.domain.usecases.VerifyAppValidateInformationUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.CheckAppLicenseAccessUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.CheckLicenseStateUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.InitCloudLicenseUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.IsCanCheckCloudLicenseByLastTimestampUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckAppLicenseAccessUseCaseFactory :
    Function2<Scope, ParametersHolder, CheckAppLicenseAccessUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckAppLicenseAccessUseCase {
        // InitCloudLicenseUseCase is the type InitCloudLicenseUseCaseFactory builds, and
        // InitLicenseUseCaseFactory asks for the CheckAppLicenseAccessUseCase returned here. This
        // use case therefore sits between the cloud initialisation and the top-level
        // InitLicenseUseCase.
        return CheckAppLicenseAccessUseCase(
            scope.get<SettingsManager>(),
            scope.get<LicenseProvider>(),
            scope.get<InitCloudLicenseUseCase>(),
            scope.get<VerifyAppValidateInformationUseCase>(),
            scope.get<CheckLicenseStateUseCase>(),
            scope.get<IsCanCheckCloudLicenseByLastTimestampUseCase>(),
        )
    }
}
