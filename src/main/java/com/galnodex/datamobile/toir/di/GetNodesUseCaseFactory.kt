/*
 * Gives Koin a definition that builds GetNodesUseCase on top of the NodeDbRepository resolved from
 * the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNodesUseCaseFactory : Function2<Scope, ParametersHolder, GetNodesUseCase> {
    /**
     * Fails with a Koin resolution error if no NodeDbRepository is bound.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetNodesUseCase =
        GetNodesUseCase(
            scope.get<NodeDbRepository>(),
        )
}
