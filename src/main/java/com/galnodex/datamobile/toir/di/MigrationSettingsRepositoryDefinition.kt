/*
 * Gives Koin the MigrationSettingsRepository, a MigrationSettingsRepositoryImpl over the
 * PreferencesDataStore resolved from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.MigrationSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.MigrationSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория настроек миграции.
 */
internal object MigrationSettingsRepositoryDefinition : (Scope, ParametersHolder) -> MigrationSettingsRepository  {
    /**
     * This object has no state, and Kotlin accepts it wherever Koin expects a
     * Scope.(ParametersHolder) -> MigrationSettingsRepository definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MigrationSettingsRepository {
        // The lookup is by the PreferencesDataStore type and fails with an exception if nothing is
        // bound to it.
        return MigrationSettingsRepositoryImpl(preferencesDataStore = scope.get<PreferencesDataStore>())
    }
}
