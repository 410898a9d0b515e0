/*
 * Builds InitAppUseCase from the license initialisation and component initialisation use cases,
 * both resolved from the scope. The injection parameters are ignored.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.app.InitAppComponentsUseCase
import com.galnodex.datamobile.toir.domain.usecases.app.InitAppUseCase
import com.galnodex.datamobile.toir.domain.usecases.license.InitLicenseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [InitAppUseCase] */
object InitAppUseCaseFactory : Function2<Scope, ParametersHolder, InitAppUseCase> {
    /**
     * Resolution order and constructor order differ: components are resolved first, but license
     * comes first in the arguments.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InitAppUseCase {
        // The locals keep the lookup order separate from the positional argument order below.
        val initAppComponentsUseCase = scope.get<InitAppComponentsUseCase>()
        val initLicenseUseCase = scope.get<InitLicenseUseCase>()

        // The license use case must be first, matching the constructor's parameter order.
        return InitAppUseCase(
            initLicenseUseCase, initAppComponentsUseCase
        )
    }
}
