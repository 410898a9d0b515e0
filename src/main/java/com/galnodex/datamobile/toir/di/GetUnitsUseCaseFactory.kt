/*
 * Provides Koin with a builder for GetUnitsUseCase that injects the UnitDbRepository resolved from
 * the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnitsUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitsUseCase> {
    /**
     * The repository is looked up whenever Koin invokes this definition, not when the object is
     * loaded.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetUnitsUseCase =
        GetUnitsUseCase(
            scope.get<UnitDbRepository>(),
        )
}
