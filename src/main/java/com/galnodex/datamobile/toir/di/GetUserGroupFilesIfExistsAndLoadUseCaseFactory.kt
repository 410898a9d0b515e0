/*
 * Builds a GetUserGroupFilesIfExistsAndLoadUseCase for Koin by pairing a FileRepository with a
 * LoadUserGroupFromFileUseCase, both fetched from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUserGroupFromFileUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUserGroupFilesIfExistsAndLoadUseCase].
 */
internal object GetUserGroupFilesIfExistsAndLoadUseCaseFactory : Function2<Scope, ParametersHolder, GetUserGroupFilesIfExistsAndLoadUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): GetUserGroupFilesIfExistsAndLoadUseCase {
        val fileRepository = scope.get<FileRepository>()
        // The loader is fetched, not built here, so a separate Koin definition for
        // LoadUserGroupFromFileUseCase must exist or this call throws.
        val loadUserGroupFromFileUseCase = scope.get<LoadUserGroupFromFileUseCase>()
        // Named arguments keep each dependency in its slot even if the constructor's parameter
        // order changes.
        return GetUserGroupFilesIfExistsAndLoadUseCase(
            fileRepository = fileRepository,
            loadUserGroupFromFileUseCase = loadUserGroupFromFileUseCase
        )
    }
}
