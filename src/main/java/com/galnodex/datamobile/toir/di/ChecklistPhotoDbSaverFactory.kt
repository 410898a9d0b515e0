/*
 * Builds a ChecklistPhotoDbSaver around a ChecklistPhotoDbRepository taken from the Koin scope it
 * receives, in the Scope-plus-ParametersHolder form of a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.ChecklistPhotoDbSaver

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistPhotoDbSaverFactory : Function2<Scope, ParametersHolder, ChecklistPhotoDbSaver> {
    /**
     * get resolves ChecklistPhotoDbRepository from the calling scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChecklistPhotoDbSaver {
        // Each call makes a new saver, and the values in parameters are never read.
        return ChecklistPhotoDbSaver(
            scope.get<ChecklistPhotoDbRepository>(),
        )
    }
}
