/*
 * Builds a DeleteNodeRfidUseCase on top of a NodeRfidDbRepository resolved from the Koin scope it
 * is handed, matching the signature of a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.DeleteNodeRfidUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteNodeRfidUseCaseFactory : Function2<Scope, ParametersHolder, DeleteNodeRfidUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteNodeRfidUseCase {
        // Nothing from parameters is used, so the result depends only on what the scope resolves,
        // and a new instance comes from every call.
        return DeleteNodeRfidUseCase(
            scope.get<NodeRfidDbRepository>(),
        )
    }
}
