/*
 * Koin definition object producing a LoadMeasuresFromFileUseCase. It reads the file repository and
 * the measure database repository from the scope and passes them in that order.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadMeasuresFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadMeasuresFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadMeasuresFromFileUseCase> {
    /**
     * Returns a newly constructed instance on every invocation.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadMeasuresFromFileUseCase = LoadMeasuresFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<MeasureDbRepository>()
    )
}
