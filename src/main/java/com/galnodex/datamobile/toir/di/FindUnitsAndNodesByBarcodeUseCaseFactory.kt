/*
 * Builds FindUnitsAndNodesByBarcodeUseCase for Koin by resolving its five collaborators from the
 * given scope: the unit and node barcode repositories, the unit and node repositories, and the
 * BarcodeFormatter. The parameters holder is ignored.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.NodeBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.domain.usecases.toir.FindUnitsAndNodesByBarcodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FindUnitsAndNodesByBarcodeUseCaseFactory : (Scope, ParametersHolder) -> FindUnitsAndNodesByBarcodeUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FindUnitsAndNodesByBarcodeUseCase {
        // Each scope.get throws if its type has no definition in the scope, so all four
        // repositories and BarcodeFormatter must be registered before this factory runs.
        return FindUnitsAndNodesByBarcodeUseCase(
            unitBarcodeDbRepository = scope.get<UnitBarcodeDbRepository>(),
            nodeBarcodeDbRepository = scope.get<NodeBarcodeDbRepository>(),
            unitDbRepository = scope.get<UnitDbRepository>(),
            nodeDbRepository = scope.get<NodeDbRepository>(),
            barcodeFormatter = scope.get<BarcodeFormatter>()
        )
    }
}
