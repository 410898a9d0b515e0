/*
 * Assembles RepairPhotosUnloader for Koin from seven scope-resolved dependencies: a license
 * provider, the settings manager, the local, online, FTP and Yandex Disk photo unloaders, and the
 * repair photo repository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepairPhotosUnloaderFactory : (Scope, ParametersHolder) -> RepairPhotosUnloader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairPhotosUnloader {
        // Arguments use untyped scope.get(), so Koin infers each type from the constructor
        // parameter.
        return RepairPhotosUnloader(
            licenseProvider = scope.get(),
            settingsManager = scope.get(),
            repairPhotosLocalUnloader = scope.get(),
            repairPhotosOnlineUnloader = scope.get(),
            repairPhotosFtpUnloader = scope.get(),
            repairPhotosYandexDiskUnloader = scope.get(),
            repairPhotoDbRepository = scope.get()
        )
    }
}
