/*
 * Builds a GetUnitRfidFilesIfExistsAndLoadUseCase for Koin by pairing a FileRepository with a
 * LoadUnitRfidsFromFileUseCase, both fetched from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitRfidFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitRfidsFromFileUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for [com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetUnitRfidFilesIfExistsAndLoadUseCase].
 */
internal object GetUnitRfidFilesIfExistsAndLoadUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitRfidFilesIfExistsAndLoadUseCase> {
    override fun invoke(
        scope: Scope,
        parameterSet: ParametersHolder
    ): GetUnitRfidFilesIfExistsAndLoadUseCase {
        val fileRepository = scope.get<FileRepository>()
        // The loader is fetched, not built here, so a separate Koin definition for
        // LoadUnitRfidsFromFileUseCase must exist or this call throws.
        val loadUnitRfidFromFileUseCase = scope.get<LoadUnitRfidsFromFileUseCase>()
        // Named arguments keep each dependency in its slot even if the constructor's parameter
        // order changes.
        return GetUnitRfidFilesIfExistsAndLoadUseCase(
            fileRepository = fileRepository,
            loadUnitRfidsFromFileUseCase = loadUnitRfidFromFileUseCase
        )
    }
}
