/*
 * Produces a RepairDocToChecklistDocDbRepository whose implementation is built on the
 * DmToirDatabase taken from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocToChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocToChecklistDocDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This singleton object is itself a function of scope and parameters, so it can be passed where
 * such a definition lambda is expected.
 */
internal object RepairDocToChecklistDocDbRepositoryDefinition : (Scope, ParametersHolder) -> RepairDocToChecklistDocDbRepository {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RepairDocToChecklistDocDbRepository = RepairDocToChecklistDocDbRepositoryImpl(scope.get<DmToirDatabase>())
}
