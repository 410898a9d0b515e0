/*
 * Builds a ServiceLogDbRepository around the DmToirDatabase taken from the calling Koin scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.ServiceLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.ServiceLogDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceLogDbRepositoryDefinition : (Scope, ParametersHolder) -> ServiceLogDbRepository {
    /**
     * The params argument is never consulted; only the scope lookup of DmToirDatabase feeds the
     * new implementation.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ServiceLogDbRepository = ServiceLogDbRepositoryImpl(scope.get<DmToirDatabase>())
}
