package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosLocalUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для создания [ChecklistPhotosLocalUnloader].
 */
internal val ChecklistPhotosLocalUnloaderFactory: (Scope, ParametersHolder) -> ChecklistPhotosLocalUnloader =
    { scope, _ ->
        ChecklistPhotosLocalUnloader(
            fileRepository = scope.get(),
            checklistPhotoDbRepository = scope.get()
        )
    }
