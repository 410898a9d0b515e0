/*
 * Builds a GetChecklistStepFilesIfExistsAndLoadUseCase from a FileRepository and a
 * LoadChecklistStepsFromFileUseCase, both looked up in the Koin scope, and the object's (Scope,
 * ParametersHolder) function shape matches a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistStepFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistStepsFromFileUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для GetChecklistStepFilesIfExistsAndLoadUseCase.
 */
object GetChecklistStepFilesIfExistsAndLoadUseCaseFactory : (Scope, ParametersHolder) -> GetChecklistStepFilesIfExistsAndLoadUseCase {
    /**
     * Each call makes a new instance, and scope.get throws if either type has no definition
     * reachable from this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetChecklistStepFilesIfExistsAndLoadUseCase =
        GetChecklistStepFilesIfExistsAndLoadUseCase(
            scope.get<FileRepository>(),
            scope.get<LoadChecklistStepsFromFileUseCase>()
        )
}
