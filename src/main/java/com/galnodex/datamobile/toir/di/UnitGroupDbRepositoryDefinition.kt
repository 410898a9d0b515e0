/*
 * Koin factory that exposes UnitGroupDbRepositoryImpl under its UnitGroupDbRepository interface,
 * giving it the DmToirDatabase instance resolved from the scope; parameters passed at resolution
 * are ignored.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitGroupDbRepositoryDefinition : (Scope, ParametersHolder) -> UnitGroupDbRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UnitGroupDbRepositoryImpl(
        scope.get<DmToirDatabase>()
    )
}
