package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для создания [ChecklistPhotosUnloader].
 */
internal val ChecklistPhotosUnloaderFactory: (Scope, ParametersHolder) -> ChecklistPhotosUnloader =
    { scope, _ ->
        ChecklistPhotosUnloader(
            licenseProvider = scope.get(),
            settingsManager = scope.get(),
            checklistPhotosLocalUnloader = scope.get(),
            checklistPhotosOnlineUnloader = scope.get(),
            checklistPhotosFtpUnloader = scope.get(),
            checklistPhotosYandexDiskUnloader = scope.get(),
            checklistPhotoDbRepository = scope.get()
        )
    }
