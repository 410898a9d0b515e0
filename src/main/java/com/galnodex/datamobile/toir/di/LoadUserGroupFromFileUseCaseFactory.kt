/*
 * Builds a LoadUserGroupFromFileUseCase from the Koin scope, pairing a FileRepository with the
 * UserGroupDbRepository from the usergroup package.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.UserGroupDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUserGroupFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadUserGroupFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadUserGroupFromFileUseCase> {
    /**
     * The two dependencies are passed positionally in constructor order. The parameters argument
     * plays no part in building the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadUserGroupFromFileUseCase =
        LoadUserGroupFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<UserGroupDbRepository>()
        )
}
