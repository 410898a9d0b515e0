/*
 * Builds an OperatePhotosLocalUnloader for Koin from two dependencies taken from the scope: the
 * file repository and the same OperatePhotoDbRepository type that the other photo unloaders take.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosLocalUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperatePhotosLocalUnloaderFactory : Function2<Scope, ParametersHolder, OperatePhotosLocalUnloader> {
    /**
     * Each call constructs a new unloader, and whether Koin reuses it depends on how this object
     * is registered. Parameters passed at injection are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OperatePhotosLocalUnloader {
        return OperatePhotosLocalUnloader(
            fileRepository = scope.get<FileRepository>(),
            operatePhotoDbRepository = scope.get<OperatePhotoDbRepository>()
        )
    }
}
