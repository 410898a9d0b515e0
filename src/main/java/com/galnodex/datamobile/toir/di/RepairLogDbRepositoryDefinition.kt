/*
 * Creates a RepairLogDbRepository backed by the DmToirDatabase that the supplied scope resolves.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairLogDbRepositoryDefinition : (Scope, ParametersHolder) -> RepairLogDbRepository {
    /**
     * Nothing from params is read, so injection parameters given at lookup have no effect on the
     * result.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): RepairLogDbRepository = RepairLogDbRepositoryImpl(scope.get<DmToirDatabase>())
}
