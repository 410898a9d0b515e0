/*
 * Supplies GetNodesByNfcUseCase to Koin, injecting the node barcode repository and the node
 * repository from the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByNfcUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNodesByNfcUseCaseFactory : Function2<Scope, ParametersHolder, GetNodesByNfcUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNodesByNfcUseCase {
        // No NFC-specific repository is resolved; the first argument is NodeBarcodeDbRepository,
        // the same type the barcode factory injects.
        return GetNodesByNfcUseCase(
            scope.get<NodeBarcodeDbRepository>(),
            scope.get<NodeDbRepository>(),
        )
    }
}
