/*
 * Supplies Koin with a LoadChecklistDocsFromFileUseCase, pairing the FileRepository with the
 * checklist document database repository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistDocsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadChecklistDocsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadChecklistDocsFromFileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoadChecklistDocsFromFileUseCase {
        // The file repository comes first and ChecklistDocDbRepository second. The other checklist
        // loader factories follow this same two-argument pattern with their own database
        // repository.
        return LoadChecklistDocsFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<ChecklistDocDbRepository>(),
        )
    }
}
