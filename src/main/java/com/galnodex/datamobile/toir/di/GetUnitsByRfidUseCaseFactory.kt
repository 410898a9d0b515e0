/*
 * Creates GetUnitsByRfidUseCase for Koin, combining the unit RFID repository with the unit
 * repository from the invoking scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByRfidUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnitsByRfidUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitsByRfidUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnitsByRfidUseCase {
        // The positional order, with the RFID repository first and the unit repository second,
        // must follow the use case constructor.
        return GetUnitsByRfidUseCase(
            scope.get<UnitRfidDbRepository>(),
            scope.get<UnitDbRepository>(),
        )
    }
}
