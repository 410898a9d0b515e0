/*
 * Koin-compatible factory for LoadNodesFromFileUseCase, taking the file repository and the node
 * database repository from the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadNodesFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadNodesFromFileUseCase> {
    /**
     * Constructor arguments are passed by position: file repository first, node repository second.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadNodesFromFileUseCase = LoadNodesFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<NodeDbRepository>()
    )
}
