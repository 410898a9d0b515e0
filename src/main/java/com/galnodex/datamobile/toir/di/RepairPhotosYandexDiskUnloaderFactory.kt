/*
 * Builds RepairPhotosYandexDiskUnloader for Koin, pulling the Yandex Disk repository and the
 * repair photo repository from the scope; the parameters holder is not read.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosYandexDiskUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepairPhotosYandexDiskUnloaderFactory : (Scope, ParametersHolder) -> RepairPhotosYandexDiskUnloader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairPhotosYandexDiskUnloader {
        return RepairPhotosYandexDiskUnloader(
            yandexDiskRepository = scope.get(),
            repairPhotoDbRepository = scope.get()
        )
    }
}
