/*
 * Supplies Koin with an OperateLogIdsInChecklistFinder wired to the operate log database
 * repository from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.OperateLogIdsInChecklistFinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperateLogIdsInChecklistFinderFactory :
    Function2<Scope, ParametersHolder, OperateLogIdsInChecklistFinder> {
    /**
     * Each invoke constructs a new finder, and the parameters holder plays no part.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): OperateLogIdsInChecklistFinder =
        OperateLogIdsInChecklistFinder(
            scope.get<OperateLogDbRepository>()
        )
}
