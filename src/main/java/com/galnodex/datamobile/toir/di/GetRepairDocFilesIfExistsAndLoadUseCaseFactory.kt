/*
 * Builds a GetRepairDocFilesIfExistsAndLoadUseCase from a FileRepository and a
 * LoadRepairDocsFromFileUseCase, both resolved from the requesting scope. One of its collaborators
 * is therefore another use case rather than a repository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetRepairDocFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairDocsFromFileUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRepairDocFilesIfExistsAndLoadUseCaseFactory :
    Function2<Scope, ParametersHolder, GetRepairDocFilesIfExistsAndLoadUseCase> {
    /**
     * Resolving LoadRepairDocsFromFileUseCase here may in turn run its own definition. With
     * LoadRepairDocsFromFileUseCaseFactory, that means four more repository lookups before this
     * use case can be built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetRepairDocFilesIfExistsAndLoadUseCase =
        GetRepairDocFilesIfExistsAndLoadUseCase(
            fileRepository = scope.get(FileRepository::class, null, null),
            loadRepairDocsFromFileUseCase = scope.get(
                LoadRepairDocsFromFileUseCase::class,
                null,
                null
            ),
        )
}
