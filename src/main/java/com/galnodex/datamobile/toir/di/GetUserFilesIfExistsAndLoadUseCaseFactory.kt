/*
 * Builds a GetUserFilesIfExistsAndLoadUseCase for Koin by pairing a FileRepository with a
 * LoadUsersFromFileUseCase, both fetched from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.GetUserFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.LoadUsersFromFileUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.GetUserFilesIfExistsAndLoadUseCase].
 */
internal object GetUserFilesIfExistsAndLoadUseCaseFactory : Function2<Scope, ParametersHolder, GetUserFilesIfExistsAndLoadUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): GetUserFilesIfExistsAndLoadUseCase {
        val fileRepository = scope.get<FileRepository>()
        // The loader is fetched, not built here, so a separate Koin definition for
        // LoadUsersFromFileUseCase must exist or this call throws.
        val loadUsersFromFileUseCase = scope.get<LoadUsersFromFileUseCase>()
        // Named arguments keep each dependency in its slot if the constructor's parameter order
        // changes.
        return GetUserFilesIfExistsAndLoadUseCase(
            fileRepository = fileRepository,
            loadUsersFromFileUseCase = loadUsersFromFileUseCase
        )
    }
}
