/*
 * Provides a RepairTypeToChecklistDbRepository by handing the scope-resolved DmToirDatabase to its
 * implementation's constructor.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeToChecklistDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a stateless object implementing (Scope, ParametersHolder) ->
 * RepairTypeToChecklistDbRepository, this one instance can serve every registration that uses it.
 */
internal object RepairTypeToChecklistDbRepositoryDefinition : (Scope, ParametersHolder) -> RepairTypeToChecklistDbRepository {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RepairTypeToChecklistDbRepository = RepairTypeToChecklistDbRepositoryImpl(scope.get<DmToirDatabase>())
}
