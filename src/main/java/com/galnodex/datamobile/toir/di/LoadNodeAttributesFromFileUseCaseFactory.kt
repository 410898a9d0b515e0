/*
 * Supplies a LoadNodeAttributesFromFileUseCase through a Function2 whose Scope and
 * ParametersHolder parameters match Koin's definition signature.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeAttributesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadNodeAttributesFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadNodeAttributesFromFileUseCase> {
    /**
     * Resolves FileRepository, then NodeAttributeDbRepository, and hands both to a new use case
     * each time it runs.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadNodeAttributesFromFileUseCase = LoadNodeAttributesFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<NodeAttributeDbRepository>()
    )
}
