/*
 * Builds a GetMeasureFilesIfExistsAndLoadUseCase for Koin by taking its file repository and
 * measure file loader from the scope that asks for it.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetMeasureFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadMeasuresFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Function2 shape over Scope and ParametersHolder matches Koin's definition type, so this
 * object can be registered directly as a definition.
 */
internal object GetMeasureFilesIfExistsAndLoadUseCaseFactory : Function2<Scope, ParametersHolder, GetMeasureFilesIfExistsAndLoadUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetMeasureFilesIfExistsAndLoadUseCase(
        scope.get<FileRepository>(),
        scope.get<LoadMeasuresFromFileUseCase>()
    )
}
