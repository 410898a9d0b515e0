/*
 * Builds an OperatePhotosYandexDiskUnloader for Koin from the scope's YandexDiskRepository and
 * OperatePhotoDbRepository. The parameters holder is unused.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosYandexDiskUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperatePhotosYandexDiskUnloaderFactory : Function2<Scope, ParametersHolder, OperatePhotosYandexDiskUnloader> {
    override fun invoke(scope: Scope, params: ParametersHolder): OperatePhotosYandexDiskUnloader {
        // Each invocation returns a new instance, and both repositories come from whatever
        // definitions the scope resolves for their types.
        return OperatePhotosYandexDiskUnloader(
            yandexDiskRepository = scope.get<YandexDiskRepository>(),
            operatePhotoDbRepository = scope.get<OperatePhotoDbRepository>(),
        )
    }
}
