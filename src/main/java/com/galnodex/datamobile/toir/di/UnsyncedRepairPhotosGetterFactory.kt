/*
 * Creates UnsyncedRepairPhotosGetter for Koin from the repair document repository and
 * UnsyncedRepairPhotosByDocIdGetter, so that getter's definition must also be registered in the
 * scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.UnsyncedRepairPhotosGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnsyncedRepairPhotosGetterFactory : (Scope, ParametersHolder) -> UnsyncedRepairPhotosGetter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnsyncedRepairPhotosGetter {
        return UnsyncedRepairPhotosGetter(
            repairDocDbRepository = scope.get(),
            unsyncedRepairPhotosByDocIdGetter = scope.get()
        )
    }
}
