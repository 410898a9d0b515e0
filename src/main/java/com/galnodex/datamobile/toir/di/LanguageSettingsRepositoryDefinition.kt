/*
 * Supplies Koin with the LanguageSettingsRepository, a LanguageSettingsRepositoryImpl built over
 * the container's PreferencesDataStore.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.LanguageSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.LanguageSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория языковых настроек.
 */
internal object LanguageSettingsRepositoryDefinition : (Scope, ParametersHolder) -> LanguageSettingsRepository  {
    /**
     * The module registers this object as a single, so Koin runs it once, on the first get.
     * parametersHolder is ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LanguageSettingsRepository {
        // Throws if PreferencesDataStore is not bound. The named argument follows the Impl's
        // preferencesDataStore spelling.
        return LanguageSettingsRepositoryImpl(preferencesDataStore = scope.get<PreferencesDataStore>())
    }
}
