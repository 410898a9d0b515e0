/*
 * Builds a RepairDocListFinder from a LastSignedUserFinder and a RepairDocDbRepository resolved in
 * the requesting scope. One of its collaborators is therefore another use case rather than a
 * repository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocListFinder

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairDocListFinderFactory :
    Function2<Scope, ParametersHolder, RepairDocListFinder> {
    /**
     * LastSignedUserFinder is resolved first, so anything its own definition needs is resolved at
     * that point, before the RepairDocDbRepository lookup.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RepairDocListFinder =
        RepairDocListFinder(
            lastSignedUserFinder = scope.get(
                LastSignedUserFinder::class,
                null,
                null
            ),
            repairDocDbRepository = scope.get(
                RepairDocDbRepository::class,
                null,
                null
            ),
        )
}
