/*
 * Gives Koin the ExchangeSettingsRepository, an ExchangeSettingsRepositoryImpl over the
 * container's PreferencesDataStore.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.ExchangeSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.ExchangeSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория настроек обмена.
 */
internal object ExchangeSettingsRepositoryDefinition : (Scope, ParametersHolder) -> ExchangeSettingsRepository  {
    /**
     * Kotlin lets this two-argument function stand in for Koin's Scope.(ParametersHolder) -> T
     * definition type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ExchangeSettingsRepository {
        // The lookup goes by the PreferencesDataStore type and throws if nothing is bound to it.
        return ExchangeSettingsRepositoryImpl(preferencesDataStore = scope.get<PreferencesDataStore>())
    }
}
