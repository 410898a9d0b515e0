/*
 * Supplies Koin with a RepairDocLocalUnloader wired to the file repository, unload status setter
 * and settings manager taken from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocLocalUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairDocLocalUnloader] dependency. */
internal object RepairDocLocalUnloaderDefinition : (Scope, ParametersHolder) -> RepairDocLocalUnloader {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocLocalUnloader {
        // A fresh instance is built on every call, and whether it is reused depends on how this
        // definition is registered.
        return RepairDocLocalUnloader(
            fileRepository = scope.get(),
            repairDocUnloadStatusSetter = scope.get(),
            settingsManager = scope.get()
        )
    }
}
