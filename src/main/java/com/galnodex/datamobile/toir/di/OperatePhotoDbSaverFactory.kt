/*
 * Builds an OperatePhotoDbSaver from the OperatePhotoDbRepository that the given Koin scope
 * resolves, in the shape of a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.OperatePhotoDbSaver

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperatePhotoDbSaverFactory : Function2<Scope, ParametersHolder, OperatePhotoDbSaver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperatePhotoDbSaver {
        // It uses the same repository type as OperatePhotoDbDeleterFactory, and a new saver is
        // returned on every call.
        return OperatePhotoDbSaver(
            scope.get<OperatePhotoDbRepository>(),
        )
    }
}
