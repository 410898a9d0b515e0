/*
 * Supplies a UnitBarcodeDbRepository by constructing its implementation with the scope-resolved
 * DmToirDatabase.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitBarcodeDbRepositoryDefinition : (Scope, ParametersHolder) -> UnitBarcodeDbRepository {
    /**
     * Being a function object, this definition is invoked with the scope and parameters. Only the
     * scope is used.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): UnitBarcodeDbRepository = UnitBarcodeDbRepositoryImpl(scope.get<DmToirDatabase>())
}
