/*
 * Supplies Koin with a CheckCloudTokenUseCase, whose constructor takes no arguments, so nothing is
 * fetched from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckCloudTokenUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.license.cloud.CheckCloudTokenUseCase].
 */
internal object CheckCloudTokenUseCaseFactory : Function2<Scope, ParametersHolder, CheckCloudTokenUseCase> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): CheckCloudTokenUseCase {
        // Each invoke makes a new instance; sharing depends on how this factory is registered.
        return CheckCloudTokenUseCase()
    }
}
