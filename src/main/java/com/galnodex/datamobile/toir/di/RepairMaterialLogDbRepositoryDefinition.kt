/*
 * Builds a RepairMaterialLogDbRepository around the DmToirDatabase resolved from the scope it is
 * invoked with.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairMaterialLogDbRepositoryDefinition : (Scope, ParametersHolder) -> RepairMaterialLogDbRepository {
    /**
     * Every invocation constructs a new implementation instance. Whether callers share it depends
     * only on how this definition is registered.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): RepairMaterialLogDbRepository = RepairMaterialLogDbRepositoryImpl(scope.get<DmToirDatabase>())
}
