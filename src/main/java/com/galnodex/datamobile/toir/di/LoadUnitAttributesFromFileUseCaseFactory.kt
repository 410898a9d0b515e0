/*
 * Creates a LoadUnitAttributesFromFileUseCase by resolving a FileRepository and a
 * UnitAttributeDbRepository from the Koin scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitAttributesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadUnitAttributesFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadUnitAttributesFromFileUseCase> {
    /**
     * FileRepository goes first and UnitAttributeDbRepository second, matching the constructor's
     * positional parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadUnitAttributesFromFileUseCase =
        LoadUnitAttributesFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<UnitAttributeDbRepository>()
        )
}
