/*
 * Builds GetNodesByBarcodeUseCase for Koin from a BarcodeFormatter plus the node barcode and node
 * repositories, all pulled from the caller's scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodesByBarcodeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNodesByBarcodeUseCaseFactory : Function2<Scope, ParametersHolder, GetNodesByBarcodeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNodesByBarcodeUseCase {
        // Constructor arguments are positional: formatter first, then the barcode repository, then
        // the node repository; ParametersHolder values are not used here.
        return GetNodesByBarcodeUseCase(
            scope.get<BarcodeFormatter>(),
            scope.get<NodeBarcodeDbRepository>(),
            scope.get<NodeDbRepository>()
        )
    }
}
