/*
 * Builds an UnsyncedOperatePhotosGetter from the scope's OperateLogDbRepository and an
 * UnsyncedOperatePhotosByLogIdGetter. The getter comes from its own definition, such as the one
 * UnsyncedOperatePhotosByLogIdGetterFactory provides.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnsyncedOperatePhotosGetterFactory : Function2<Scope, ParametersHolder, UnsyncedOperatePhotosGetter> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnsyncedOperatePhotosGetter {
        // When the by-log-id getter is built by its factory in this package, resolving this getter
        // also pulls in OperatePhotoDbRepository through that getter's dependency.
        return UnsyncedOperatePhotosGetter(
            operateLogDbRepository = scope.get<OperateLogDbRepository>(),
            unsyncedOperatePhotosByLogIdGetter = scope.get<UnsyncedOperatePhotosByLogIdGetter>()
        )
    }
}
