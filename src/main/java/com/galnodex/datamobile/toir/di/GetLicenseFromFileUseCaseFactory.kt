/*
 * Builds a GetLicenseFromFileUseCase from four dependencies in the given Koin scope. It is the
 * file-based license reader that InitLicenseFromFileUseCaseFactory asks for.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.domain.usecases.license.DeviceInBlackListChecker
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetLicenseFromDataEntityUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.file.GetLicenseFromFileUseCase
import com.galnodex.datamobile.toir.licensing.LicenseCryptoCipher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLicenseFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, GetLicenseFromFileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLicenseFromFileUseCase {
        // Dependencies are resolved in this order, then passed in constructor order
        val deviceIdManager = scope.get<DeviceIdManager>()
        val getLicenseFromDataEntityUseCase = scope.get<GetLicenseFromDataEntityUseCase>()
        val licenseCipher = scope.get<LicenseCryptoCipher>()
        val deviceInBlackListChecker = scope.get<DeviceInBlackListChecker>()
        // The argument order differs from the fetch order. licenseCipher is fetched third but
        // passed second, and getLicenseFromDataEntityUseCase is fetched second but passed last. A
        // missing definition still throws from scope.get before the constructor is reached.
        return GetLicenseFromFileUseCase(
            deviceIdManager,
            licenseCipher,
            deviceInBlackListChecker,
            getLicenseFromDataEntityUseCase,
        )
    }
}
