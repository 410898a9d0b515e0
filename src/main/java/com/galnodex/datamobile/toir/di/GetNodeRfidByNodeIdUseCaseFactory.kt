/*
 * Creates GetNodeRfidByNodeIdUseCase instances for Koin, taking the NodeRfidDbRepository from the
 * scope that invoke receives.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.nodeRfid.GetNodeRfidByNodeIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNodeRfidByNodeIdUseCaseFactory : Function2<Scope, ParametersHolder, GetNodeRfidByNodeIdUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNodeRfidByNodeIdUseCase {
        // The repository is resolved at creation time, so it must already be registered when this
        // use case is first requested.
        return GetNodeRfidByNodeIdUseCase(
            scope.get<NodeRfidDbRepository>(),
        )
    }
}
