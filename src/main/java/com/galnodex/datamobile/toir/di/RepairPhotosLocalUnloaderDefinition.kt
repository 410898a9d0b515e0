/*
 * Gives Koin a RepairPhotosLocalUnloader built on the file repository and the repair photo
 * database repository resolved from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosLocalUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairPhotosLocalUnloader] dependency. */
internal object RepairPhotosLocalUnloaderDefinition : (Scope, ParametersHolder) -> RepairPhotosLocalUnloader {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairPhotosLocalUnloader {
        // Both dependencies are looked up by their declared types, and neither is taken from the
        // parameters holder.
        return RepairPhotosLocalUnloader(
            fileRepository = scope.get(),
            repairPhotoDbRepository = scope.get()
        )
    }
}
