/*
 * Produces a GetMaterialFilesIfExistsAndLoadUseCase for Koin, combining a scope-resolved
 * FileRepository with a LoadMaterialsFromFileUseCase.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetMaterialFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadMaterialsFromFileUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для GetMaterialFilesIfExistsAndLoadUseCase.
 */
object GetMaterialFilesIfExistsAndLoadUseCaseFactory : (Scope, ParametersHolder) -> GetMaterialFilesIfExistsAndLoadUseCase {
    /**
     * Dependencies are fetched in argument order, repository before loader, and each fetch can
     * throw if that type has no definition in reach of the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMaterialFilesIfExistsAndLoadUseCase =
        GetMaterialFilesIfExistsAndLoadUseCase(
            scope.get<FileRepository>(),
            scope.get<LoadMaterialsFromFileUseCase>()
        )
}
