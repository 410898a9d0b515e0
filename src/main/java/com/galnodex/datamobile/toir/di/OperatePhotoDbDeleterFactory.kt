/*
 * Builds an OperatePhotoDbDeleter from an OperatePhotoDbRepository resolved in the given Koin
 * scope, shaped as a Scope-plus-ParametersHolder definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperatePhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.OperatePhotoDbDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperatePhotoDbDeleterFactory : Function2<Scope, ParametersHolder, OperatePhotoDbDeleter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperatePhotoDbDeleter {
        // OperationPhotoDbDeleterFactory resolves this same OperatePhotoDbDeleter type, and each
        // call here makes a new one, with scope.get throwing if the repository cannot be resolved.
        return OperatePhotoDbDeleter(
            scope.get<OperatePhotoDbRepository>(),
        )
    }
}
