/*
 * Assembles an OperateLogLocalUnloader from the file repository, the operate log database
 * repository and the settings manager, all resolved from the Koin scope when the definition is
 * invoked.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogLocalUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperateLogLocalUnloaderFactory : Function2<Scope, ParametersHolder, OperateLogLocalUnloader> {
    /**
     * Same argument layout as the FTP variant, with FileRepository in first place.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OperateLogLocalUnloader = OperateLogLocalUnloader(
        scope.get<FileRepository>(),
        scope.get<OperateLogDbRepository>(),
        scope.get<SettingsManager>()
    )
}
