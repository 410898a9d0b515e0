/*
 * Koin factory that builds the unit barcode save use case from a barcode repository and the unit
 * barcode uniqueness check, both resolved from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.SaveUnitBarcodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для сохранения штрихкода юнита.
 */
internal object SaveUnitBarcodeUseCaseFactory :
    Function2<Scope, ParametersHolder, SaveUnitBarcodeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveUnitBarcodeUseCase {
        // Named arguments tie each resolved dependency to its parameter, so this call stays
        // correct even if the constructor's parameter order changes.
        return SaveUnitBarcodeUseCase(
            unitBarcodeDbRepository = scope.get(),
            isUnitBarcodeUniqueUseCase = scope.get(),
        )
    }
}
