/*
 * Builds a LoadUnitRfidsFromFileUseCase by resolving a FileRepository and a UnitRfidDbRepository
 * from the Koin scope it receives.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitRfidsFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadUnitRfidsFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadUnitRfidsFromFileUseCase> {
    /**
     * The ParametersHolder is accepted only to match the Koin definition signature; none of its
     * values reach the use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadUnitRfidsFromFileUseCase =
        LoadUnitRfidsFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<UnitRfidDbRepository>()
        )
}
