package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepairPhotosUnloaderFactory : (Scope, ParametersHolder) -> RepairPhotosUnloader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairPhotosUnloader {
        // Each dependency is resolved by its constructor parameter type. A missing Koin definition
        // makes scope.get() throw at creation time.
        return RepairPhotosUnloader(
            figureLicenseType = scope.get(),
            settingsManager = scope.get(),
            prepareLocal = scope.get(),
            prepareOnline = scope.get(),
            localToFtp = scope.get(),
            localToYandexDisk = scope.get(),
            updater = scope.get()
        )
    }
}
