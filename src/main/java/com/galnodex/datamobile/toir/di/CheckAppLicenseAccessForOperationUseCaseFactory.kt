/*
 * Builds a CheckAppLicenseAccessForOperationUseCase for Koin by wrapping the
 * CheckAppLicenseAccessUseCase resolved from the same scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.license.CheckAppLicenseAccessUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckAppLicenseAccessForOperationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckAppLicenseAccessForOperationUseCaseFactory : Function2<Scope, ParametersHolder, CheckAppLicenseAccessForOperationUseCase> {
    /**
     * Fetching the inner use case through scope.get means it needs its own Koin definition,
     * otherwise Koin throws when this factory runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckAppLicenseAccessForOperationUseCase =
        CheckAppLicenseAccessForOperationUseCase(
            scope.get<CheckAppLicenseAccessUseCase>(),
        )
}
