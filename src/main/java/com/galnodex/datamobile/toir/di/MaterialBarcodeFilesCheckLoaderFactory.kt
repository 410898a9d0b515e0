/*
 * Builds a MaterialBarcodeFilesCheckLoader for Koin from a scope-resolved FileRepository and
 * MaterialBarcodeFromFileLoader, and LocalDataLoaderFactory requests this type as its eighth
 * constructor argument.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir.MaterialBarcodeFilesCheckLoader
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.MaterialBarcodeFromFileLoader

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для MaterialBarcodeFilesCheckLoader.
 */
object MaterialBarcodeFilesCheckLoaderFactory : (Scope, ParametersHolder) -> MaterialBarcodeFilesCheckLoader {
    /**
     * Same two-step pattern as the use case factories: repository first, file loader second, each
     * resolved by type and throwing if no definition is found.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MaterialBarcodeFilesCheckLoader =
        MaterialBarcodeFilesCheckLoader(
            scope.get<FileRepository>(),
            scope.get<MaterialBarcodeFromFileLoader>()
        )
}
