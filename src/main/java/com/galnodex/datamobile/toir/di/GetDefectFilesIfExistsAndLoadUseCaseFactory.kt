/*
 * Creates a GetDefectFilesIfExistsAndLoadUseCase from a scope-resolved FileRepository and
 * LoadDefectsFromFileUseCase, and LocalDataLoaderFactory asks the scope for this use case type.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetDefectFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadDefectsFromFileUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для GetDefectFilesIfExistsAndLoadUseCase.
 */
object GetDefectFilesIfExistsAndLoadUseCaseFactory : (Scope, ParametersHolder) -> GetDefectFilesIfExistsAndLoadUseCase {
    /**
     * Every invoke builds a fresh use case, and the same FileRepository type is also requested
     * directly by LocalDataLoaderFactory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDefectFilesIfExistsAndLoadUseCase =
        GetDefectFilesIfExistsAndLoadUseCase(
            scope.get<FileRepository>(),
            scope.get<LoadDefectsFromFileUseCase>()
        )
}
