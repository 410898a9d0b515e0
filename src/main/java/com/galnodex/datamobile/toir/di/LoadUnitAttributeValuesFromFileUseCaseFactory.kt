/*
 * Builds a LoadUnitAttributeValuesFromFileUseCase for Koin from a FileRepository and a
 * UnitAttributeValueDbRepository resolved in the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitAttributeValuesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadUnitAttributeValuesFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadUnitAttributeValuesFromFileUseCase> {
    /**
     * Nothing is taken from parameters, so any definition parameters a caller passes have no
     * effect on the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadUnitAttributeValuesFromFileUseCase =
        LoadUnitAttributeValuesFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<UnitAttributeValueDbRepository>()
        )
}
