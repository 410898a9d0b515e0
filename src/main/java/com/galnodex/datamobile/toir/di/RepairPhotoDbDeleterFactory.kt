/*
 * Builds a RepairPhotoDbDeleter from a RepairPhotoDbRepository resolved in the given Koin scope,
 * shaped as a Scope-plus-ParametersHolder definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.RepairPhotoDbDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairPhotoDbDeleterFactory : Function2<Scope, ParametersHolder, RepairPhotoDbDeleter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairPhotoDbDeleter {
        // OperationPhotoDbDeleterFactory asks its scope for this same RepairPhotoDbDeleter type,
        // and each call here builds a new one.
        return RepairPhotoDbDeleter(
            scope.get<RepairPhotoDbRepository>(),
        )
    }
}
