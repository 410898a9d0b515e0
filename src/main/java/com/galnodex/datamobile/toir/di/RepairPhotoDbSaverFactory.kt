/*
 * Builds a RepairPhotoDbSaver from the RepairPhotoDbRepository that the given Koin scope resolves,
 * in the shape of a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.RepairPhotoDbSaver

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairPhotoDbSaverFactory : Function2<Scope, ParametersHolder, RepairPhotoDbSaver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairPhotoDbSaver {
        // Each call makes a new saver, and the result depends only on the repository the scope
        // returns.
        return RepairPhotoDbSaver(
            scope.get<RepairPhotoDbRepository>(),
        )
    }
}
