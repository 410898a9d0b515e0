/*
 * Gives Koin a GetDefectByBarcodeUseCase wired to the DefectLogDbRepository found in the
 * requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectByBarcodeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDefectByBarcodeUseCaseFactory : Function2<Scope, ParametersHolder, GetDefectByBarcodeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDefectByBarcodeUseCase {
        // Each invoke call constructs a fresh use case; whether Koin reuses that instance depends
        // on how this definition is registered.
        return GetDefectByBarcodeUseCase(
            scope.get<DefectLogDbRepository>(),
        )
    }
}
