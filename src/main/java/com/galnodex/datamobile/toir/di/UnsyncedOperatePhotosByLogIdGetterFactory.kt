/*
 * Builds an UnsyncedOperatePhotosByLogIdGetter around the scope's OperatePhotoDbRepository and
 * ignores the parameters holder.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnsyncedOperatePhotosByLogIdGetterFactory : Function2<Scope, ParametersHolder, UnsyncedOperatePhotosByLogIdGetter> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnsyncedOperatePhotosByLogIdGetter {
        // UnsyncedOperatePhotosGetterFactory resolves this getter from the scope, so a definition
        // for it must be registered wherever that factory is used.
        return UnsyncedOperatePhotosByLogIdGetter(
            operatePhotoDbRepository = scope.get<OperatePhotoDbRepository>()
        )
    }
}
