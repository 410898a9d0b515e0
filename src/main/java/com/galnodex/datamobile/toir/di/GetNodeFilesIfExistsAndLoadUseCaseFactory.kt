/*
 * Gets a FileRepository and a LoadNodesFromFileUseCase from the Koin scope and combines them into
 * a GetNodeFilesIfExistsAndLoadUseCase.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no fields, so one shared instance can serve every resolution, and all
 * dependencies come from the scope passed in.
 */
internal object GetNodeFilesIfExistsAndLoadUseCaseFactory : Function2<Scope, ParametersHolder, GetNodeFilesIfExistsAndLoadUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetNodeFilesIfExistsAndLoadUseCase(
        scope.get<FileRepository>(),
        scope.get<LoadNodesFromFileUseCase>()
    )
}
