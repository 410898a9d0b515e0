/*
 * Supplies Koin with a FillDefaultDataUseCase. Its only dependency, EnableDemoLicenseDataUseCase,
 * is itself resolved from the scope, so it must have a definition there before this runs.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.EnableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.FillDefaultDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FillDefaultDataUseCaseFactory : Function2<Scope, ParametersHolder, FillDefaultDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): FillDefaultDataUseCase {
        return FillDefaultDataUseCase(
            scope.get<EnableDemoLicenseDataUseCase>(),
        )
    }
}
