/*
 * Creates a UnitAttributeValueDbRepository backed by the DmToirDatabase that the supplied scope
 * resolves.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeValueDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitAttributeValueDbRepositoryDefinition : (Scope, ParametersHolder) -> UnitAttributeValueDbRepository {
    /**
     * A new implementation is built on every invocation, and scope.get fails if the database
     * cannot be resolved from this scope.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): UnitAttributeValueDbRepository = UnitAttributeValueDbRepositoryImpl(scope.get<DmToirDatabase>())
}
