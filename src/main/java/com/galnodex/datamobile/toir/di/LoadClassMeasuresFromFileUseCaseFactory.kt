/*
 * Wires a LoadClassMeasuresFromFileUseCase from the Koin scope. As a Function2 of Scope and
 * ParametersHolder, it fits where Koin expects a definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadClassMeasuresFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadClassMeasuresFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadClassMeasuresFromFileUseCase> {
    /**
     * Every call builds a fresh use case. Arguments follow the constructor order, with the file
     * repository before the class-measure database repository.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LoadClassMeasuresFromFileUseCase = LoadClassMeasuresFromFileUseCase(
        factory.get<FileRepository>(),
        factory.get<ClassMeasureDbRepository>()
    )
}
