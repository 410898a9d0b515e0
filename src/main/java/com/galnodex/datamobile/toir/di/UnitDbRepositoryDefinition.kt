/*
 * Builds a UnitDbRepository implementation on the DmToirDatabase obtained from the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitDbRepositoryDefinition : (Scope, ParametersHolder) -> UnitDbRepository {
    /**
     * The parameters are ignored. Each call resolves the database again and wraps it in a new
     * UnitDbRepositoryImpl.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): UnitDbRepository = UnitDbRepositoryImpl(scope.get<DmToirDatabase>())
}
