/*
 * Returns a SessionSettingsRepository that wraps the PreferencesDataStore resolved from the
 * invoking scope, not the database.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionSettingsRepositoryDefinition : (Scope, ParametersHolder) -> SessionSettingsRepository {
    /**
     * Each call builds a new SessionSettingsRepositoryImpl and ignores params. The lookup throws
     * when no PreferencesDataStore is available.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SessionSettingsRepository = SessionSettingsRepositoryImpl(scope.get<PreferencesDataStore>())
}
