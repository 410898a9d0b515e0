/*
 * Builds a GetChecklistToStepFilesIfExistsAndLoadUseCase for Koin, pairing a FileRepository with a
 * LoadChecklistToStepsFromFileUseCase, both fetched from the scope by type.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistToStepFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistToStepsFromFileUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для GetChecklistToStepFilesIfExistsAndLoadUseCase.
 */
object GetChecklistToStepFilesIfExistsAndLoadUseCaseFactory : (Scope, ParametersHolder) -> GetChecklistToStepFilesIfExistsAndLoadUseCase {
    /**
     * Arguments are positional, repository first and file loader second, so they must follow the
     * constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetChecklistToStepFilesIfExistsAndLoadUseCase =
        GetChecklistToStepFilesIfExistsAndLoadUseCase(
            scope.get<FileRepository>(),
            scope.get<LoadChecklistToStepsFromFileUseCase>()
        )
}
