/*
 * Builds a ChecklistPhotoDbDeleter around a ChecklistPhotoDbRepository taken from the Koin scope
 * it receives, with the Scope and ParametersHolder signature that a Koin definition takes.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.ChecklistPhotoDbDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistPhotoDbDeleterFactory : Function2<Scope, ParametersHolder, ChecklistPhotoDbDeleter> {
    /**
     * get resolves ChecklistPhotoDbRepository from the calling scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChecklistPhotoDbDeleter {
        // Each call returns a new deleter, and if the scope has no repository definition,
        // scope.get throws.
        return ChecklistPhotoDbDeleter(
            scope.get<ChecklistPhotoDbRepository>(),
        )
    }
}
