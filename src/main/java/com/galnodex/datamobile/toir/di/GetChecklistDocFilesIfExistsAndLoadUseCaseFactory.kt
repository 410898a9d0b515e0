/*
 * Builds a GetChecklistDocFilesIfExistsAndLoadUseCase by pulling a FileRepository and a
 * LoadChecklistDocsFromFileUseCase out of the Koin scope it is invoked with.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetChecklistDocFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistDocsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetChecklistDocFilesIfExistsAndLoadUseCaseFactory :
    Function2<Scope, ParametersHolder, GetChecklistDocFilesIfExistsAndLoadUseCase> {
    /**
     * The parameters argument is ignored, since both dependencies come from scope. Each get fails
     * if no definition for its type is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetChecklistDocFilesIfExistsAndLoadUseCase =
        GetChecklistDocFilesIfExistsAndLoadUseCase(
            scope.get<FileRepository>(),
            scope.get<LoadChecklistDocsFromFileUseCase>()
        )
}
