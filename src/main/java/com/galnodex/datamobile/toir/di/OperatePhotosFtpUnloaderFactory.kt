/*
 * Builds an OperatePhotosFtpUnloader for Koin by taking its FTP repository and operate-photo
 * database repository from the resolving scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosFtpUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperatePhotosFtpUnloaderFactory : Function2<Scope, ParametersHolder, OperatePhotosFtpUnloader> {
    /**
     * Both dependencies are resolved by type, so Koin fails if either repository has no definition
     * reachable from this scope. The parameters holder is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OperatePhotosFtpUnloader {
        return OperatePhotosFtpUnloader(
            ftpRepository = scope.get<FtpRepository>(),
            operatePhotoDbRepository = scope.get<OperatePhotoDbRepository>()
        )
    }
}
