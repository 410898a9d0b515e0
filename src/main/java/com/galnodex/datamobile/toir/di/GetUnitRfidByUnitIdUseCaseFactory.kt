/*
 * Gives Koin a GetUnitRfidByUnitIdUseCase backed by the UnitRfidDbRepository resolved from the
 * scope passed to invoke.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.GetUnitRfidByUnitIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnitRfidByUnitIdUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitRfidByUnitIdUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnitRfidByUnitIdUseCase {
        // Any ParametersHolder values supplied at injection are discarded; the use case depends
        // only on this one repository.
        return GetUnitRfidByUnitIdUseCase(
            scope.get<UnitRfidDbRepository>(),
        )
    }
}
