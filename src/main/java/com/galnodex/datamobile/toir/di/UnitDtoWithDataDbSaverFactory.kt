/*
 * Builds a UnitDtoWithDataDbSaver from three database repositories fetched from the given Koin
 * scope, one each for units, their attribute values and their barcodes, passed to the constructor
 * in that order. It needs none of the licensing use cases built by the other factories.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitDtoWithDataDbSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitDtoWithDataDbSaverFactory :
    Function2<Scope, ParametersHolder, UnitDtoWithDataDbSaver> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnitDtoWithDataDbSaver {
        return UnitDtoWithDataDbSaver(
            scope.get<UnitDbRepository>(),
            scope.get<UnitAttributeValueDbRepository>(),
            scope.get<UnitBarcodeDbRepository>(),
        )
    }
}
