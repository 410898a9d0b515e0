/*
 * Yields a RepairPhotoDbRepository whose implementation wraps the DmToirDatabase fetched from the
 * invoking scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairPhotoDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairPhotoDbRepositoryDefinition : (Scope, ParametersHolder) -> RepairPhotoDbRepository {
    /**
     * The params holder goes unused. The only dependency comes from scope.get, resolved again on
     * each call.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RepairPhotoDbRepository = RepairPhotoDbRepositoryImpl(scope.get<DmToirDatabase>())
}
