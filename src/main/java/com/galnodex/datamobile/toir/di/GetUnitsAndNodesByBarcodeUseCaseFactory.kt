/*
 * Assembles GetUnitsAndNodesByBarcodeUseCase for Koin from a BarcodeFormatter and the unit and
 * node repositories, resolved from the caller's scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.domain.usecases.GetUnitsAndNodesByBarcodeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnitsAndNodesByBarcodeUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitsAndNodesByBarcodeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnitsAndNodesByBarcodeUseCase {
        // Unlike the node-only barcode factory, no barcode repository is injected; the order is
        // formatter, unit repository, then node repository, matching the constructor.
        return GetUnitsAndNodesByBarcodeUseCase(
            scope.get<BarcodeFormatter>(),
            scope.get<UnitDbRepository>(),
            scope.get<NodeDbRepository>(),
        )
    }
}
