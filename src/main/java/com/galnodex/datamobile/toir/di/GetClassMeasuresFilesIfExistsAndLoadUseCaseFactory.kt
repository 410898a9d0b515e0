/*
 * Supplies Koin with a GetClassMeasuresFilesIfExistsAndLoadUseCase whose two dependencies,
 * FileRepository and LoadClassMeasuresFromFileUseCase, are resolved from the scope the definition
 * runs in.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetClassMeasuresFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadClassMeasuresFromFileUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для GetClassMeasuresFilesIfExistsAndLoadUseCase.
 */
object GetClassMeasuresFilesIfExistsAndLoadUseCaseFactory : (Scope, ParametersHolder) -> GetClassMeasuresFilesIfExistsAndLoadUseCase {
    /**
     * Resolving here runs each dependency's own definition first, and a missing one makes
     * scope.get throw before the constructor is reached.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetClassMeasuresFilesIfExistsAndLoadUseCase =
        GetClassMeasuresFilesIfExistsAndLoadUseCase(
            scope.get<FileRepository>(),
            scope.get<LoadClassMeasuresFromFileUseCase>()
        )
}
