/*
 * Creates a LoadNodeRfidsFromFileUseCase for Koin, resolving a FileRepository and a
 * NodeRfidDbRepository from the scope it receives.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeRfidsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadNodeRfidsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadNodeRfidsFromFileUseCase> {
    /**
     * Lookups happen per invocation, so a failure in Koin's get surfaces when the use case is
     * resolved rather than when the module is loaded.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadNodeRfidsFromFileUseCase = LoadNodeRfidsFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<NodeRfidDbRepository>()
    )
}
