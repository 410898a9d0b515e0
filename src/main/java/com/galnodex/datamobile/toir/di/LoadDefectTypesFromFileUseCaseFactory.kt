/*
 * Supplies Koin with a LoadDefectTypesFromFileUseCase. The object has the
 * Scope-and-ParametersHolder function shape of a Koin definition and builds the use case on
 * demand.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadDefectTypesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadDefectTypesFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadDefectTypesFromFileUseCase> {
    /**
     * Koin's get throws when either repository lacks a definition, so no use case is built in that
     * case.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadDefectTypesFromFileUseCase = LoadDefectTypesFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<DefectTypeDbRepository>()
    )
}
