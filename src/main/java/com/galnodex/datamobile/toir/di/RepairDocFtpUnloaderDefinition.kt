/*
 * Builds a RepairDocFtpUnloader for Koin, resolving its FTP repository, unload status setter and
 * settings manager from the requesting scope, while the parameters holder is ignored.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocFtpUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for the [RepairDocFtpUnloader] dependency. */
internal object RepairDocFtpUnloaderDefinition : (Scope, ParametersHolder) -> RepairDocFtpUnloader {
    /**
     * Each scope.get() infers its type from the constructor parameter it fills, so a missing
     * registration fails here, when the object is resolved, rather than later.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocFtpUnloader {
        return RepairDocFtpUnloader(
            ftpRepository = scope.get(),
            repairDocUnloadStatusSetter = scope.get(),
            settingsManager = scope.get()
        )
    }
}
