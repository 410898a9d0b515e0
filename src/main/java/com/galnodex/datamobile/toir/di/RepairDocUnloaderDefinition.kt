package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairDocUnloader] dependency. */
internal object RepairDocUnloaderDefinition : (Scope, ParametersHolder) -> RepairDocUnloader {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocUnloader {
        // The destination unloaders (local, online, FTP, Yandex Disk) and the photo unloader are
        // resolved here, so each of their definitions must also be resolvable from this scope.
        return RepairDocUnloader(
            licenseProvider = scope.get(),
            settingsManager = scope.get(),
            localUnloader = scope.get(),
            onlineUnloader = scope.get(),
            ftpUnloader = scope.get(),
            yaDiskUnloader = scope.get(),
            statusSetter = scope.get(),
            defectLogRepository = scope.get(),
            checklistLogRepository = scope.get(),
            repairMaterialLogRepository = scope.get(),
            repairChecklistLinkRepository = scope.get(),
            getRepMediaByDocIdLocalUseCase = scope.get(),
            repairPhotosUnloader = scope.get()
        )
    }
}
