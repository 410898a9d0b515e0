/*
 * Creates a RepairTypeDbRepository implementation that receives the DmToirDatabase looked up in
 * the provided scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairTypeDbRepositoryDefinition : (Scope, ParametersHolder) -> RepairTypeDbRepository {
    /**
     * A new implementation is made on each invocation. The database itself is whatever instance
     * the scope returns for that type.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): RepairTypeDbRepository = RepairTypeDbRepositoryImpl(scope.get<DmToirDatabase>())
}
