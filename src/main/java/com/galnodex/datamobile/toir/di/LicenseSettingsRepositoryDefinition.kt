/*
 * Supplies a LicenseSettingsRepository by wrapping the PreferencesDataStore that the given Koin
 * scope resolves.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.LicenseSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.LicenseSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LicenseSettingsRepositoryDefinition : (Scope, ParametersHolder) -> LicenseSettingsRepository {
    /**
     * The parameters are ignored. Each call builds a fresh implementation, and the lookup throws
     * if the scope has no PreferencesDataStore.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): LicenseSettingsRepository = LicenseSettingsRepositoryImpl(scope.get<PreferencesDataStore>())
}
