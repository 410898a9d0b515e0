/*
 * Supplies Koin with a GetNodeAttributeFilesIfExistsAndLoadUseCase, built from the scope's
 * FileRepository and its node attribute file loader.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.GetNodeAttributeFilesIfExistsAndLoadUseCase
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeAttributesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNodeAttributeFilesIfExistsAndLoadUseCaseFactory: Function2<Scope, ParametersHolder, GetNodeAttributeFilesIfExistsAndLoadUseCase> {
    /**
     * Each call builds a new instance, and either scope.get lookup throws if the scope cannot
     * resolve that type, so both bindings must exist beforehand.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetNodeAttributeFilesIfExistsAndLoadUseCase(
        scope.get<FileRepository>(),
        scope.get<LoadNodeAttributesFromFileUseCase>()
    )
}
