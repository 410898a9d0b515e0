package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocYandexDiskUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для создания [ChecklistDocYandexDiskUnloader].
 */
internal val ChecklistDocYandexDiskUnloaderFactory: (Scope, ParametersHolder) -> ChecklistDocYandexDiskUnloader =
    { scope, _ ->
        ChecklistDocYandexDiskUnloader(
            settingsManager = scope.get(),
            yandexDiskRepository = scope.get(),
            fileRepository = scope.get(),
            checklistDocStatusByDocIdUpdater = scope.get()
        )
    }
