/*
 * Builds a MaterialBarcodeFromFileLoader from the FileRepository and MaterialBarcodeDbRepository
 * found in the Koin scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialBarcodeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.MaterialBarcodeFromFileLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaterialBarcodeFromFileLoaderFactory : Function2<Scope, ParametersHolder, MaterialBarcodeFromFileLoader> {
    /**
     * Dependencies are looked up only when invoke runs, so a missing FileRepository or
     * MaterialBarcodeDbRepository binding fails here with a Koin resolution error.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MaterialBarcodeFromFileLoader(
        scope.get<FileRepository>(),
        scope.get<MaterialBarcodeDbRepository>()
    )
}
