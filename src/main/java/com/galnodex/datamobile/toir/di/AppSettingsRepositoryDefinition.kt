/*
 * Supplies Koin with the AppSettingsRepository, built over the PreferencesDataStore that the
 * container holds.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.AppSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.AppSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория настроек приложения.
 */
internal object AppSettingsRepositoryDefinition : (Scope, ParametersHolder) -> AppSettingsRepository  {
    /**
     * Kotlin accepts this two-argument function as a Koin definition. parametersHolder is never
     * read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppSettingsRepository {
        // Throws if no PreferencesDataStore is bound in the resolving scope.
        return AppSettingsRepositoryImpl(preferenceDataStore = scope.get<PreferencesDataStore>())
    }
}
