/*
 * Supplies Koin with the barcode scanner settings repository, backed by the preferences data store
 * found in the scope and exposed only through its interface type.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.BarcodeScannerSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.BarcodeScannerSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BarcodeScannerSettingsRepositoryDefinition :
    (Scope, ParametersHolder) -> BarcodeScannerSettingsRepository {
    /**
     * Parameters passed in by the caller are not used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BarcodeScannerSettingsRepositoryImpl(
            scope.get<PreferencesDataStore>()
        )
}
