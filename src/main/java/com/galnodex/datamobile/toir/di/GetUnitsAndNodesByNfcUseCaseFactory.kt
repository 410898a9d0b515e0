/*
 * Supplies GetUnitsAndNodesByNfcUseCase to Koin with the unit and node repositories taken from the
 * scope given to invoke.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.usecases.GetUnitsAndNodesByNfcUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnitsAndNodesByNfcUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitsAndNodesByNfcUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnitsAndNodesByNfcUseCase {
        // Only the two main repositories are passed, unit first and then node; if either lacks a
        // definition, scope.get throws.
        return GetUnitsAndNodesByNfcUseCase(
            scope.get<UnitDbRepository>(),
            scope.get<NodeDbRepository>(),
        )
    }
}
