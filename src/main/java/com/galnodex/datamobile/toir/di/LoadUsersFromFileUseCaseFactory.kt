/*
 * Builds a LoadUsersFromFileUseCase for Koin from a FileRepository and a UserDbRepository resolved
 * in the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.LoadUsersFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadUsersFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadUsersFromFileUseCase> {
    /**
     * Unlike most of its neighbours, the use case's UserDbRepository comes from the repositories
     * package itself rather than its toir subpackage.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadUsersFromFileUseCase =
        LoadUsersFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<UserDbRepository>()
        )
}
