/*
 * Koin factory that builds the node barcode save use case from a barcode repository and the node
 * barcode uniqueness check, both resolved from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.SaveNodeBarcodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для сохранения штрихкода узла.
 */
internal object SaveNodeBarcodeUseCaseFactory :
    Function2<Scope, ParametersHolder, SaveNodeBarcodeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveNodeBarcodeUseCase {
        // Named arguments tie each resolved dependency to its parameter, so this call stays
        // correct even if the constructor's parameter order changes.
        return SaveNodeBarcodeUseCase(
            nodeBarcodeDbRepository = scope.get(),
            isNodeBarcodeUniqueUseCase = scope.get(),
        )
    }
}
