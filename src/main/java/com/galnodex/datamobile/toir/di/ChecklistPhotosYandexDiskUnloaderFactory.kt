package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosYandexDiskUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для создания [ChecklistPhotosYandexDiskUnloader].
 */
internal val ChecklistPhotosYandexDiskUnloaderFactory: (Scope, ParametersHolder) -> ChecklistPhotosYandexDiskUnloader =
    { scope, _ ->
        ChecklistPhotosYandexDiskUnloader(
            yandexDiskRepository = scope.get(),
            checklistPhotoDbRepository = scope.get()
        )
    }
