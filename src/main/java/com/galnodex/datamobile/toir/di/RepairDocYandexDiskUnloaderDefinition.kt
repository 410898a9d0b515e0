/*
 * Provides Koin with a RepairDocYandexDiskUnloader that receives the settings manager, Yandex Disk
 * repository, file repository and unload status setter from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocYandexDiskUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairDocYandexDiskUnloader] dependency. */
internal object RepairDocYandexDiskUnloaderDefinition : (Scope, ParametersHolder) -> RepairDocYandexDiskUnloader {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocYandexDiskUnloader {
        // The arguments are named, so the order of these scope.get() calls does not have to match
        // the constructor's parameter order.
        return RepairDocYandexDiskUnloader(
            settingsManager = scope.get(),
            yandexDiskRepository = scope.get(),
            fileRepository = scope.get(),
            repairDocUnloadStatusSetter = scope.get()
        )
    }
}
