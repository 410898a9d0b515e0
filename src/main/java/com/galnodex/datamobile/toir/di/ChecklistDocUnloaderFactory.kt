package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика для создания [ChecklistDocUnloader].
 */
internal val ChecklistDocUnloaderFactory: (Scope, ParametersHolder) -> ChecklistDocUnloader =
    { scope, _ ->
        ChecklistDocUnloader(
            licenseProvider = scope.get(),
            settingsManager = scope.get(),
            checklistLogDbRepository = scope.get(),
            checklistDocStatusByDocIdUpdater = scope.get(),
            defectLogDbRepository = scope.get(),
            operateLogDbRepository = scope.get(),
            repairDocDbRepository = scope.get(),
            defectLogUnloader = scope.get(),
            operateLogUnloader = scope.get(),
            repairDocUnloader = scope.get(),
            checklistDocLocalUnloader = scope.get(),
            checklistDocOnlineUnloader = scope.get(),
            checklistDocFtpUnloader = scope.get(),
            checklistDocYandexDiskUnloader = scope.get(),
            unsyncedChecklistPhotosByLogIdGetter = scope.get(),
            checklistPhotosUnloader = scope.get(),
            unsyncedRepairPhotosByDocIdGetter = scope.get(),
            repairPhotosUnloader = scope.get(),
            unsyncedDefectPhotosByLogIdGetter = scope.get(),
            defectPhotosUnloader = scope.get(),
            unsyncedOperatePhotosByLogIdGetter = scope.get(),
            operatePhotosUnloader = scope.get()
        )
    }
