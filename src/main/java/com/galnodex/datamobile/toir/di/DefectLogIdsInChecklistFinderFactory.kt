/*
 * Supplies Koin with a DefectLogIdsInChecklistFinder wired to the defect log database repository
 * taken from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.DefectLogIdsInChecklistFinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefectLogIdsInChecklistFinderFactory :
    Function2<Scope, ParametersHolder, DefectLogIdsInChecklistFinder> {
    /**
     * A new finder is built on every invoke, and the object itself holds no state.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): DefectLogIdsInChecklistFinder =
        DefectLogIdsInChecklistFinder(
            scope.get<DefectLogDbRepository>()
        )
}
