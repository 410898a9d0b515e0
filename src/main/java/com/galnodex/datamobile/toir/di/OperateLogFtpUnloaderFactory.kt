/*
 * Assembles an OperateLogFtpUnloader from the FTP repository, the operate log database repository
 * and the settings manager, each looked up in the Koin scope when the definition runs.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogFtpUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperateLogFtpUnloaderFactory : Function2<Scope, ParametersHolder, OperateLogFtpUnloader> {
    /**
     * Argument order follows the constructor and differs from the local unloader's layout only in
     * the first repository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OperateLogFtpUnloader = OperateLogFtpUnloader(
        scope.get<FtpRepository>(),
        scope.get<OperateLogDbRepository>(),
        scope.get<SettingsManager>()
    )
}
