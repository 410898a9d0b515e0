/*
 * Supplies Koin with a LoadChecklistStepsFromFileUseCase built from the FileRepository and the
 * checklist step database repository in the current scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistStepsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadChecklistStepsFromFileUseCaseFactory : Function2<Scope, ParametersHolder, LoadChecklistStepsFromFileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoadChecklistStepsFromFileUseCase {
        // Both arguments are resolved on every invoke call. If either type has no definition, Koin
        // throws instead of returning a partly built use case.
        return LoadChecklistStepsFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<ChecklistStepDbRepository>(),
        )
    }
}
