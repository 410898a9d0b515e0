/*
 * Supplies Koin with a LoadChecklistsFromFileUseCase wired to the FileRepository and the
 * ChecklistDbRepository resolved from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadChecklistsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadChecklistsFromFileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoadChecklistsFromFileUseCase {
        // Only the database repository type sets this factory apart from its checklist siblings;
        // the FileRepository argument is resolved the same way in each.
        return LoadChecklistsFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<ChecklistDbRepository>(),
        )
    }
}
