/*
 * Builds a GetDefectTypeFilesIfExistsAndLoadUseCase for Koin from a FileRepository and a
 * LoadDefectTypesFromFileUseCase, each fetched from the scope by its type.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetDefectTypeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadDefectTypesFromFileUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для GetDefectTypeFilesIfExistsAndLoadUseCase.
 */
object GetDefectTypeFilesIfExistsAndLoadUseCaseFactory : (Scope, ParametersHolder) -> GetDefectTypeFilesIfExistsAndLoadUseCase {
    /**
     * The expression body only resolves and constructs, so any failure comes either from scope.get
     * not finding a definition or from the constructor itself.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDefectTypeFilesIfExistsAndLoadUseCase =
        GetDefectTypeFilesIfExistsAndLoadUseCase(
            scope.get<FileRepository>(),
            scope.get<LoadDefectTypesFromFileUseCase>()
        )
}
