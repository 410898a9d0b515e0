/*
 * Creates a GetNodeAttributeValueFilesIfExistsAndLoadUseCase for dependency injection, getting a
 * FileRepository and the attribute value file loader from the Koin scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeAttributeValueFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeAttributeValuesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNodeAttributeValueFilesIfExistsAndLoadUseCaseFactory : Function2<Scope, ParametersHolder, GetNodeAttributeValueFilesIfExistsAndLoadUseCase> {
    /**
     * The arguments are passed by position, so their order must match the use case constructor:
     * the repository first, then the loader.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetNodeAttributeValueFilesIfExistsAndLoadUseCase(
        scope.get<FileRepository>(),
        scope.get<LoadNodeAttributeValuesFromFileUseCase>()
    )
}
