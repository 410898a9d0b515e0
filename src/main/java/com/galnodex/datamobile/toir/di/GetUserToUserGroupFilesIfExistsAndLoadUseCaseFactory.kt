/*
 * Builds a GetUserToUserGroupFilesIfExistsAndLoadUseCase for Koin by pairing a FileRepository with
 * a LoadUserToUserGroupFromFileUseCase, both fetched from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserToUserGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUserToUserGroupFromFileUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserToUserGroupFilesIfExistsAndLoadUseCase].
 */
internal object GetUserToUserGroupFilesIfExistsAndLoadUseCaseFactory : Function2<Scope, ParametersHolder, GetUserToUserGroupFilesIfExistsAndLoadUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): GetUserToUserGroupFilesIfExistsAndLoadUseCase {
        val fileRepository = scope.get<FileRepository>()
        // The loader is fetched, not built here, so a separate Koin definition for
        // LoadUserToUserGroupFromFileUseCase must exist or this call throws.
        val loadUserToUserGroupFromFileUseCase = scope.get<LoadUserToUserGroupFromFileUseCase>()
        // Named arguments keep each dependency in its slot even if the constructor's parameter
        // order changes.
        return GetUserToUserGroupFilesIfExistsAndLoadUseCase(
            fileRepository = fileRepository,
            loadUserToUserGroupFromFileUseCase = loadUserToUserGroupFromFileUseCase
        )
    }
}
