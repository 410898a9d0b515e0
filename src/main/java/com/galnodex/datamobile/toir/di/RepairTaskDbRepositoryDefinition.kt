/*
 * Constructs a RepairTaskDbRepository on top of the DmToirDatabase the given scope provides.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairTaskDbRepositoryDefinition : (Scope, ParametersHolder) -> RepairTaskDbRepository {
    /**
     * Implementing the function type through invoke lets the object be called like a lambda, with
     * scope and parameters as arguments.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): RepairTaskDbRepository = RepairTaskDbRepositoryImpl(scope.get<DmToirDatabase>())
}
