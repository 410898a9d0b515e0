/*
 * Builds a GetUnitRfidsUseCase from a UnitRfidDbRepository resolved in the Koin scope passed in,
 * and its signature fits a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.GetUnitRfidsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnitRfidsUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitRfidsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnitRfidsUseCase {
        // Each call constructs a new use case, parameters is not read, and a missing repository
        // makes scope.get throw.
        return GetUnitRfidsUseCase(
            scope.get<UnitRfidDbRepository>(),
        )
    }
}
