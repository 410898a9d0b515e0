/*
 * Builds UnsyncedRepairPhotosByDocIdGetter for Koin with the repair photo repository taken from
 * the scope, its type inferred from the constructor parameter.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.unload.repair.UnsyncedRepairPhotosByDocIdGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnsyncedRepairPhotosByDocIdGetterFactory : (Scope, ParametersHolder) -> UnsyncedRepairPhotosByDocIdGetter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnsyncedRepairPhotosByDocIdGetter {
        return UnsyncedRepairPhotosByDocIdGetter(
            repairPhotoDbRepository = scope.get()
        )
    }
}
