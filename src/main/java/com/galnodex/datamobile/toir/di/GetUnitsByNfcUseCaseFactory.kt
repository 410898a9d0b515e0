/*
 * Builds a GetUnitsByNfcUseCase for Koin from the UnitBarcodeDbRepository and UnitDbRepository
 * resolved in the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitsByNfcUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnitsByNfcUseCaseFactory : (Scope, ParametersHolder) -> GetUnitsByNfcUseCase {
    /**
     * The barcode repository is passed first and the unit repository second; parameters are
     * ignored, and scope.get throws if either definition is missing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnitsByNfcUseCase =
        GetUnitsByNfcUseCase(scope.get<UnitBarcodeDbRepository>(), scope.get<UnitDbRepository>())
}
