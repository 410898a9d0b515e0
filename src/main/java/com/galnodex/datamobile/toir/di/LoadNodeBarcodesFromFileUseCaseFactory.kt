/*
 * Assembles a LoadNodeBarcodesFromFileUseCase from the Koin scope's FileRepository and
 * NodeBarcodeDbRepository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeBarcodesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state of its own, so this single instance can serve every resolution, and
 * each resolution still gets its own use case.
 */
internal object LoadNodeBarcodesFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadNodeBarcodesFromFileUseCase> {
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadNodeBarcodesFromFileUseCase = LoadNodeBarcodesFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<NodeBarcodeDbRepository>()
    )
}
