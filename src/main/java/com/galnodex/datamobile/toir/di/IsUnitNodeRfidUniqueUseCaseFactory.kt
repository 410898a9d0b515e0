/*
 * Builds IsUnitNodeRfidUniqueUseCase for Koin from the unit RFID and node RFID repositories, so
 * the use case holds both RFID repositories.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.IsUnitNodeRfidUniqueUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsUnitNodeRfidUniqueUseCaseFactory : Function2<Scope, ParametersHolder, IsUnitNodeRfidUniqueUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsUnitNodeRfidUniqueUseCase {
        // The unit RFID repository comes first and the node RFID repository second; each is
        // resolved from this scope, and parameters are ignored.
        return IsUnitNodeRfidUniqueUseCase(
            scope.get<UnitRfidDbRepository>(),
            scope.get<NodeRfidDbRepository>(),
        )
    }
}
