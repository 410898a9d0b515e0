/*
 * Koin factory that builds UnitAttributesDeleter around the UnitAttributeDbRepository taken from
 * the scope; the parameters holder is ignored.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitAttributeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitAttributesDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnitAttributesDeleterFactory : (Scope, ParametersHolder) -> UnitAttributesDeleter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnitAttributesDeleter {
        return UnitAttributesDeleter(
            unitAttributeDbRepository = scope.get<UnitAttributeDbRepository>()
        )
    }
}
