/*
 * Supplies Koin with a GetLicenseFromDataEntityUseCase, whose constructor takes no arguments, so
 * this factory needs no scope lookups.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetLicenseFromDataEntityUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.license.cloud.GetLicenseFromDataEntityUseCase].
 */
internal object GetLicenseFromDataEntityUseCaseFactory : Function2<Scope, ParametersHolder, GetLicenseFromDataEntityUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): GetLicenseFromDataEntityUseCase {
        // Each invoke makes a new instance; whether callers share one depends on the registration.
        return GetLicenseFromDataEntityUseCase()
    }
}
