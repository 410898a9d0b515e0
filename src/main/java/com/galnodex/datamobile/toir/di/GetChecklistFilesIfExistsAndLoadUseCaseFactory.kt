/*
 * Creates a GetChecklistFilesIfExistsAndLoadUseCase for Koin, resolving a FileRepository and a
 * LoadChecklistsFromFileUseCase from the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and ParametersHolder gives the same function type as a Koin
 * definition lambda with a Scope receiver, so this object can be used as one.
 */
internal object GetChecklistFilesIfExistsAndLoadUseCaseFactory :
    Function2<Scope, ParametersHolder, GetChecklistFilesIfExistsAndLoadUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetChecklistFilesIfExistsAndLoadUseCase =
        GetChecklistFilesIfExistsAndLoadUseCase(
            scope.get<FileRepository>(),
            scope.get<LoadChecklistsFromFileUseCase>()
        )
}
