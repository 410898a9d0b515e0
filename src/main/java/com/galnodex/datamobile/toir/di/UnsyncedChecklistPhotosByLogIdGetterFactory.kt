package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.UnsyncedChecklistPhotosByLogIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для создания [UnsyncedChecklistPhotosByLogIdGetter].
 */
internal val UnsyncedChecklistPhotosByLogIdGetterFactory: (Scope, ParametersHolder) -> UnsyncedChecklistPhotosByLogIdGetter =
    { scope, _ ->
        UnsyncedChecklistPhotosByLogIdGetter(
            checklistPhotoDbRepository = scope.get()
        )
    }
