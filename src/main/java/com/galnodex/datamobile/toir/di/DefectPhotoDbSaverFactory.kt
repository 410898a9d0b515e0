/*
 * Builds a DefectPhotoDbSaver from the DefectPhotoDbRepository that the given Koin scope resolves,
 * in the shape of a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.DefectPhotoDbSaver

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefectPhotoDbSaverFactory : Function2<Scope, ParametersHolder, DefectPhotoDbSaver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectPhotoDbSaver {
        // Each call makes a new saver, and scope.get throws if no repository definition can be
        // reached from this scope.
        return DefectPhotoDbSaver(
            scope.get<DefectPhotoDbRepository>(),
        )
    }
}
