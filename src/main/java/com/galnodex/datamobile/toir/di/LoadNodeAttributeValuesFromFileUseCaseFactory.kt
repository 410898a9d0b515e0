/*
 * Builds a LoadNodeAttributeValuesFromFileUseCase when Koin calls it with a scope, resolving the
 * file repository and the node-attribute-value database repository there.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeAttributeValueDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeAttributeValuesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadNodeAttributeValuesFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadNodeAttributeValuesFromFileUseCase> {
    /**
     * Argument order mirrors the use case constructor. A missing definition for either repository
     * makes Koin's get throw before construction.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadNodeAttributeValuesFromFileUseCase = LoadNodeAttributeValuesFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<NodeAttributeValueDbRepository>()
    )
}
