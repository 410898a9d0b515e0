/*
 * Returns a RepairMaterialValueDbRepository implementation constructed over the DmToirDatabase
 * obtained through the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairMaterialValueDbRepositoryDefinition : (Scope, ParametersHolder) -> RepairMaterialValueDbRepository {
    /**
     * The database must be resolvable in this scope or one it links to; otherwise scope.get throws
     * before any repository exists.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RepairMaterialValueDbRepository = RepairMaterialValueDbRepositoryImpl(scope.get<DmToirDatabase>())
}
