/*
 * Koin factory for the unit RFID database repository. It resolves DmToirDatabase from the scope
 * and wraps it in UnitRfidDbRepositoryImpl, which callers see only as UnitRfidDbRepository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitRfidDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitRfidDbRepositoryDefinition : (Scope, ParametersHolder) -> UnitRfidDbRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UnitRfidDbRepositoryImpl(
        scope.get<DmToirDatabase>(),
    )
}
