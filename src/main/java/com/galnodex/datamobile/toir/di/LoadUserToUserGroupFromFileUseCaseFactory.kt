/*
 * Creates a LoadUserToUserGroupFromFileUseCase by resolving a FileRepository and a
 * UserToUserGroupDbRepository from the Koin scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserToUserGroupDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUserToUserGroupFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadUserToUserGroupFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadUserToUserGroupFromFileUseCase> {
    /**
     * Both lookups go through the same scope the definition runs in. If either type has no
     * registered definition, creation fails at that get.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadUserToUserGroupFromFileUseCase =
        LoadUserToUserGroupFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<UserToUserGroupDbRepository>()
        )
}
