/*
 * Supplies the DeveloperModeSettingsRepository to Koin, built over the same PreferencesDataStore
 * type that the other settings definitions resolve.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.DeveloperModeSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.DeveloperModeSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория настроек режима разработчика.
 */
internal object DeveloperModeSettingsRepositoryDefinition : (Scope, ParametersHolder) -> DeveloperModeSettingsRepository  {
    /**
     * Invoked on the first get. parametersHolder is not read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeveloperModeSettingsRepository {
        // This Impl names its parameter preferenceDataStore, while the exchange, language and
        // migration Impls use preferencesDataStore. Each named argument must match its own class.
        return DeveloperModeSettingsRepositoryImpl(preferenceDataStore = scope.get<PreferencesDataStore>())
    }
}
