/*
 * Builds a DefectPhotoDbDeleter from a DefectPhotoDbRepository resolved in the given Koin scope,
 * shaped as a Scope-plus-ParametersHolder definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.DefectPhotoDbDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefectPhotoDbDeleterFactory : Function2<Scope, ParametersHolder, DefectPhotoDbDeleter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectPhotoDbDeleter {
        // OperationPhotoDbDeleterFactory asks its scope for this same DefectPhotoDbDeleter type,
        // and each call here constructs a new one.
        return DefectPhotoDbDeleter(
            scope.get<DefectPhotoDbRepository>(),
        )
    }
}
