/*
 * Supplies Koin with a DefectLogsByStatusFinder backed by the DefectLogDbRepository resolved from
 * the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectLogsByStatusFinder

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefectLogsByStatusFinderFactory :
    Function2<Scope, ParametersHolder, DefectLogsByStatusFinder> {
    /**
     * CheckDefectLogExistsUseCaseFactory requests the same unqualified DefectLogDbRepository
     * binding, so both use cases take whatever Koin returns for that type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DefectLogsByStatusFinder =
        DefectLogsByStatusFinder(
            defectLogDbRepository = scope.get(
                DefectLogDbRepository::class,
                null,
                null
            ),
        )
}
