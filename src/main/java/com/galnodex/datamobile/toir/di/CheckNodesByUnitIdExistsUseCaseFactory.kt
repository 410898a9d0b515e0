/*
 * Builds a CheckNodesByUnitIdExistsUseCase for Koin by resolving its single NodeDbRepository
 * dependency from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.CheckNodesByUnitIdExistsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckNodesByUnitIdExistsUseCaseFactory : Function2<Scope, ParametersHolder, CheckNodesByUnitIdExistsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckNodesByUnitIdExistsUseCase {
        // scope.get throws if no NodeDbRepository definition is reachable from this scope, and the
        // ParametersHolder argument plays no part in construction.
        return CheckNodesByUnitIdExistsUseCase(
            scope.get<NodeDbRepository>(),
        )
    }
}
