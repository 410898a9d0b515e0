/*
 * Builds a GetNodeRfidsUseCase from a NodeRfidDbRepository resolved in the Koin scope passed in,
 * and its signature fits a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.GetNodeRfidsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNodeRfidsUseCaseFactory : Function2<Scope, ParametersHolder, GetNodeRfidsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNodeRfidsUseCase {
        // It asks for the same repository type as DeleteNodeRfidUseCaseFactory, and a new use case
        // is created on every call.
        return GetNodeRfidsUseCase(
            scope.get<NodeRfidDbRepository>(),
        )
    }
}
