/*
 * Supplies Koin with a RepairDocIdsInChecklistFinder built on the RepairDocDbRepository resolved
 * from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.RepairDocIdsInChecklistFinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairDocIdsInChecklistFinderFactory :
    Function2<Scope, ParametersHolder, RepairDocIdsInChecklistFinder> {
    /**
     * Only the scope is consulted, so values in parameterHolder never reach the finder.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): RepairDocIdsInChecklistFinder =
        RepairDocIdsInChecklistFinder(
            scope.get<RepairDocDbRepository>()
        )
}
