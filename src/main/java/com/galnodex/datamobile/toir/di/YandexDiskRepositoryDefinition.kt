/*
 * Builds a YandexDiskRepositoryImpl from the container's SettingsManager and FileRepository. The
 * module registers it with factory, so every get runs this method again.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Определение для создания экземпляра класса YandexDiskRepositoryImpl.
 */
internal object YandexDiskRepositoryDefinition : (Scope, ParametersHolder) -> YandexDiskRepository {
    /**
     * Each new YandexDiskRepositoryImpl still receives the single FileRepository instance, so only
     * the Yandex object itself is new on each get.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): YandexDiskRepository {
        // Both dependencies are resolved left to right before the constructor runs, so a missing
        // one throws before any Impl is created.
        return YandexDiskRepositoryImpl(
            settingsManager = scope.get<SettingsManager>(),
            fileRepository = scope.get<FileRepository>(),
        )
    }
}
