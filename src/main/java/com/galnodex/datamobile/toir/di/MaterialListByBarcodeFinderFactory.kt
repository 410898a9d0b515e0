/*
 * Builds a MaterialListByBarcodeFinder by pairing the scope's BarcodeFormatter with its
 * MaterialDbRepository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.domain.usecases.toir.MaterialListByBarcodeFinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaterialListByBarcodeFinderFactory :
    Function2<Scope, ParametersHolder, MaterialListByBarcodeFinder> {

    /**
     * The formatter comes first and the repository second to match the finder's constructor, and
     * each call yields a new finder.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): MaterialListByBarcodeFinder = MaterialListByBarcodeFinder(
        factory.get<BarcodeFormatter>(),
        factory.get<MaterialDbRepository>()
    )
}
