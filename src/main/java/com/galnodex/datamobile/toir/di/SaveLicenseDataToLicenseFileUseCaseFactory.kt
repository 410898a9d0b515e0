/*
 * Builds a SaveLicenseDataToLicenseFileUseCase for Koin by handing it the LicenseCryptoCipher
 * found in the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.license.cloud.SaveLicenseDataToLicenseFileUseCase
import com.galnodex.datamobile.toir.licensing.LicenseCryptoCipher


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.license.cloud.SaveLicenseDataToLicenseFileUseCase].
 */
internal object SaveLicenseDataToLicenseFileUseCaseFactory : Function2<Scope, ParametersHolder, SaveLicenseDataToLicenseFileUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): SaveLicenseDataToLicenseFileUseCase {
        // Without a LicenseCryptoCipher definition in the scope, Koin throws here and no use case
        // is built.
        val cipher = scope.get<LicenseCryptoCipher>()
        return SaveLicenseDataToLicenseFileUseCase(
            licenseCryptoCipher = cipher,
        )
    }
}
