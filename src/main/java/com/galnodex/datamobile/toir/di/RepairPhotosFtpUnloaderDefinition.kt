/*
 * Supplies Koin with a RepairPhotosFtpUnloader wired to the FTP repository and the repair photo
 * database repository from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosFtpUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairPhotosFtpUnloader] dependency. */
internal object RepairPhotosFtpUnloaderDefinition : (Scope, ParametersHolder) -> RepairPhotosFtpUnloader {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairPhotosFtpUnloader {
        // Unlike the document FTP unloader, this one is not given a status setter or a settings
        // manager.
        return RepairPhotosFtpUnloader(
            ftpRepository = scope.get(),
            repairPhotoDbRepository = scope.get()
        )
    }
}
