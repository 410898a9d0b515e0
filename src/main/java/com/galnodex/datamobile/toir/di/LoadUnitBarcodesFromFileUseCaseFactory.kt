/*
 * Builds a LoadUnitBarcodesFromFileUseCase from the Koin scope, supplying a FileRepository and a
 * UnitBarcodeDbRepository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitBarcodesFromFileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state, so the one instance can serve every resolution. Each call to invoke
 * constructs a new use case.
 */
internal object LoadUnitBarcodesFromFileUseCaseFactory :
    Function2<Scope, ParametersHolder, LoadUnitBarcodesFromFileUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadUnitBarcodesFromFileUseCase =
        LoadUnitBarcodesFromFileUseCase(
            scope.get<FileRepository>(),
            scope.get<UnitBarcodeDbRepository>()
        )
}
