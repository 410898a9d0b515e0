/*
 * Supplies Koin with a CheckLicenseStateUseCase, whose constructor takes no arguments, so nothing
 * is fetched from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.license.CheckLicenseStateUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.license.CheckLicenseStateUseCase].
 */
internal object CheckLicenseStateUseCaseFactory : Function2<Scope, ParametersHolder, CheckLicenseStateUseCase> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): CheckLicenseStateUseCase {
        // Each invoke makes a new instance; sharing depends on how this factory is registered.
        return CheckLicenseStateUseCase()
    }
}
