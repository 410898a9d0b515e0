/*
 * Creates a LoadUnitsFromFileUseCase for Koin from a FileRepository and a UnitDbRepository, both
 * looked up in the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadUnitsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadUnitsFromFileUseCase> {
    /**
     * Each invocation resolves both repositories again from scope and returns a new use case built
     * from them.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadUnitsFromFileUseCase =
        LoadUnitsFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<UnitDbRepository>()
        )
}
