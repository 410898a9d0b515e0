/*
 * Builds a GetUnitsByBarcodeUseCase for Koin, supplying a BarcodeFormatter and a UnitDbRepository
 * from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByBarcodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnitsByBarcodeUseCaseFactory : (Scope, ParametersHolder) -> GetUnitsByBarcodeUseCase {
    /**
     * The formatter precedes the repository in the constructor call; parameters are ignored, so
     * every resolution gets the scope's own instances.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnitsByBarcodeUseCase =
        GetUnitsByBarcodeUseCase(scope.get<BarcodeFormatter>(), scope.get<UnitDbRepository>())
}
