/*
 * Supplies Koin with a LoadChecklistToStepsFromFileUseCase from FileRepository and
 * ChecklistToStepDbRepository. Its database repository is the checklist-to-step one, not the step
 * repository that the steps loader factory uses.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistToStepsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadChecklistToStepsFromFileUseCaseFactory : Function2<Scope, ParametersHolder, LoadChecklistToStepsFromFileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoadChecklistToStepsFromFileUseCase {
        // Argument order follows the constructor: the file repository, then the database
        // repository.
        return LoadChecklistToStepsFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<ChecklistToStepDbRepository>(),
        )
    }
}
