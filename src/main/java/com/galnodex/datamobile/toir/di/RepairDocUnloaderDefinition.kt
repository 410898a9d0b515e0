/*
 * Assembles a RepairDocUnloader for Koin from thirteen collaborators resolved from the scope: the
 * license provider and settings manager, the local, online, FTP and Yandex Disk document
 * unloaders, the status setter, four log and link repositories, and the unsynced photo getter and
 * photos unloader.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairDocUnloader] dependency. */
internal object RepairDocUnloaderDefinition : (Scope, ParametersHolder) -> RepairDocUnloader {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocUnloader {
        // Resolving this object pulls in the four destination unloader definitions in turn, so
        // each of them and everything they need must be registered, and a gap anywhere in that
        // chain fails here.
        return RepairDocUnloader(
            licenseProvider = scope.get(),
            settingsManager = scope.get(),
            repairDocLocalUnloader = scope.get(),
            repairDocOnlineUnloader = scope.get(),
            repairDocFtpUnloader = scope.get(),
            repairDocYandexDiskUnloader = scope.get(),
            repairDocUnloadStatusSetter = scope.get(),
            defectLogDbRepository = scope.get(),
            checklistLogDbRepository = scope.get(),
            repairMaterialLogDbRepository = scope.get(),
            repairDocToChecklistDocDbRepository = scope.get(),
            unsyncedRepairPhotosByDocIdGetter = scope.get(),
            repairPhotosUnloader = scope.get()
        )
    }
}
