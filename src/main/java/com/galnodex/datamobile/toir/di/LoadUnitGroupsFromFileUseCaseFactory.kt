/*
 * Creates a LoadUnitGroupsFromFileUseCase for Koin, resolving a FileRepository and a
 * UnitGroupDbRepository from the scope passed in.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitGroupsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadUnitGroupsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadUnitGroupsFromFileUseCase> {
    /**
     * Dependencies come only from scope, in constructor order. A missing definition for either
     * type makes the get call fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadUnitGroupsFromFileUseCase =
        LoadUnitGroupsFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<UnitGroupDbRepository>()
        )
}
