/*
 * Creates GetNodesByRfidUseCase for Koin from the node RFID repository and the node repository,
 * both looked up in the invoking scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByRfidUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNodesByRfidUseCaseFactory : Function2<Scope, ParametersHolder, GetNodesByRfidUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNodesByRfidUseCase {
        // The RFID repository goes first and the node repository second, matching the
        // constructor's positional order.
        return GetNodesByRfidUseCase(
            scope.get<NodeRfidDbRepository>(),
            scope.get<NodeDbRepository>(),
        )
    }
}
