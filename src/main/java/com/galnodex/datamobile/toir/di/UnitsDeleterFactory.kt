/*
 * Builds a UnitsDeleter for Koin from three unit database repositories resolved from the scope:
 * attribute values, barcodes and units.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitsDeleterFactory : Function2<Scope, ParametersHolder, UnitsDeleter> {
    /**
     * The three lookups run in argument order and the arguments are positional, so any reordering
     * must match the UnitsDeleter constructor. A missing binding throws.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): UnitsDeleter =
        UnitsDeleter(
            scope.get<UnitAttributeValueDbRepository>(),
            scope.get<UnitBarcodeDbRepository>(),
            scope.get<UnitDbRepository>()
        )
}
