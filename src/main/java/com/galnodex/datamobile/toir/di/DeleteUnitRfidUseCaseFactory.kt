/*
 * Builds a DeleteUnitRfidUseCase on top of a UnitRfidDbRepository resolved from the Koin scope it
 * is handed, matching the signature of a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.DeleteUnitRfidUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteUnitRfidUseCaseFactory : Function2<Scope, ParametersHolder, DeleteUnitRfidUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteUnitRfidUseCase {
        // Each call makes a new use case, and if the scope cannot supply the repository, scope.get
        // throws.
        return DeleteUnitRfidUseCase(
            scope.get<UnitRfidDbRepository>(),
        )
    }
}
