/*
 * Builds a DefectLogFtpUnloader for Koin by pulling its three dependencies from the calling scope.
 * The object is a plain Function2 over Scope and ParametersHolder, so it fits where a Koin
 * definition lambda is expected.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogFtpUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [DefectLogFtpUnloader] */
object DefectLogFtpUnloaderFactory : Function2<Scope, ParametersHolder, DefectLogFtpUnloader> {
    /**
     * The parameters holder is ignored, so any parameters passed at injection time have no effect.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectLogFtpUnloader {
        // Arguments are positional, so their order must follow the constructor's parameter order.
        return DefectLogFtpUnloader(
            scope.get(FtpRepository::class),
            scope.get(DefectLogDbRepository::class),
            scope.get(SettingsManager::class),
        )
    }
}
