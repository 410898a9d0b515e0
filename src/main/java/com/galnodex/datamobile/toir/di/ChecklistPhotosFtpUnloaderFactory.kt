package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistPhotosFtpUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для создания [ChecklistPhotosFtpUnloader].
 */
internal val ChecklistPhotosFtpUnloaderFactory: (Scope, ParametersHolder) -> ChecklistPhotosFtpUnloader =
    { scope, _ ->
        ChecklistPhotosFtpUnloader(
            ftpRepository = scope.get(),
            checklistPhotoDbRepository = scope.get()
        )
    }
