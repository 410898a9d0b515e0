/*
 * Definition-shaped factory that assembles a LoadDefectsFromFileUseCase from the file repository
 * and the defect-log database repository held by the Koin scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadDefectsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadDefectsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadDefectsFromFileUseCase> {
    /**
     * Both lookups run on each call, so each invocation yields a separate use case object.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadDefectsFromFileUseCase = LoadDefectsFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<DefectLogDbRepository>()
    )
}
