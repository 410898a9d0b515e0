/*
 * Builds a GetUnitGroupFilesIfExistsAndLoadUseCase for Koin by pairing a FileRepository with a
 * LoadUnitGroupsFromFileUseCase, both fetched from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitGroupFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitGroupsFromFileUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitGroupFilesIfExistsAndLoadUseCase].
 */
internal object GetUnitGroupFilesIfExistsAndLoadUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitGroupFilesIfExistsAndLoadUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): GetUnitGroupFilesIfExistsAndLoadUseCase {
        val fileRepository = scope.get<FileRepository>()
        // The loader is fetched, not built here, so a separate Koin definition for
        // LoadUnitGroupsFromFileUseCase must exist or this call throws.
        val loadUnitGroupsFromFileUseCase = scope.get<LoadUnitGroupsFromFileUseCase>()
        // Named arguments keep each dependency in its slot even if the constructor's parameter
        // order changes.
        return GetUnitGroupFilesIfExistsAndLoadUseCase(
            fileRepository = fileRepository,
            loadUnitGroupsFromFileUseCase = loadUnitGroupsFromFileUseCase
        )
    }
}
