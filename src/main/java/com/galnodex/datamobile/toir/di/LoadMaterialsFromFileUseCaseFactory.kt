/*
 * Creates a LoadMaterialsFromFileUseCase for Koin, pulling a FileRepository and a
 * MaterialDbRepository out of the scope it is invoked on.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadMaterialsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadMaterialsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadMaterialsFromFileUseCase> {
    /**
     * Both get calls resolve against the scope passed in, so the dependencies come from that
     * scope's definitions.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadMaterialsFromFileUseCase = LoadMaterialsFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<MaterialDbRepository>()
    )
}
