/*
 * Supplies Koin with a FindUnitsAndNodesByRfidUseCase built from four repositories, which are the
 * RFID and main repositories for both units and nodes, each resolved from the scope passed to
 * invoke.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.FindUnitsAndNodesByRfidUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition over Function2's Scope and ParametersHolder arguments; parameters are never
 * read.
 */
internal object FindUnitsAndNodesByRfidUseCaseFactory : Function2<Scope, ParametersHolder, FindUnitsAndNodesByRfidUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FindUnitsAndNodesByRfidUseCase {
        // Arguments are positional, so their order must match the constructor: unit RFID, node
        // RFID, unit, then node; each get fails if its type has no reachable definition.
        return FindUnitsAndNodesByRfidUseCase(
            scope.get<UnitRfidDbRepository>(),
            scope.get<NodeRfidDbRepository>(),
            scope.get<UnitDbRepository>(),
            scope.get<NodeDbRepository>(),
        )
    }
}
