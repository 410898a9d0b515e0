/*
 * Produces a UnitAttributeDbRepository whose implementation is constructed over the DmToirDatabase
 * from the given scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitAttributeDbRepositoryDefinition : (Scope, ParametersHolder) -> UnitAttributeDbRepository {
    /**
     * Parameters passed at resolution time are ignored. The repository depends only on what
     * scope.get returns for DmToirDatabase.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): UnitAttributeDbRepository = UnitAttributeDbRepositoryImpl(scope.get<DmToirDatabase>())
}
