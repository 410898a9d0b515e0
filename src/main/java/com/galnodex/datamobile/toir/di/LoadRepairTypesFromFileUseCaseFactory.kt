/*
 * Builds a LoadRepairTypesFromFileUseCase from the FileRepository and RepairTypeDbRepository
 * registered in the Koin scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairTypesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a stateless object implementing Function2 of Scope and ParametersHolder, it can be passed
 * directly where a Koin module expects a definition lambda.
 */
internal object LoadRepairTypesFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadRepairTypesFromFileUseCase> {
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadRepairTypesFromFileUseCase = LoadRepairTypesFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<RepairTypeDbRepository>()
    )
}
