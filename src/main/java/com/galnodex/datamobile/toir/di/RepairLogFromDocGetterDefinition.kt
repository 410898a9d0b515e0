/*
 * Gives Koin a factory function that builds a RepairLogFromDocGetter from LastSignedUserFinder and
 * RepairLogDbRepository, both taken from scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairLogFromDocGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LastSignedUserFinder is itself resolved from scope. If it is not registered, get throws before
 * construction.
 */
internal object RepairLogFromDocGetterDefinition :
    Function2<Scope, ParametersHolder, RepairLogFromDocGetter> {
    /**
     * Parameters are never read, and each call returns a new getter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairLogFromDocGetter {
        // Arguments are evaluated left to right, so if LastSignedUserFinder fails to resolve, the
        // repository is never requested.
        return RepairLogFromDocGetter(
            scope.get<LastSignedUserFinder>(),
            scope.get<RepairLogDbRepository>()
        )
    }
}
