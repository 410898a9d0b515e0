/*
 * Supplies Koin with a CheckDefectLogExistsUseCase wired to the DefectLogDbRepository resolved
 * from the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.CheckDefectLogExistsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and ParametersHolder, the object has the same type as Koin's definition
 * lambda Scope.(ParametersHolder) -> T, so it can be used wherever such a lambda would be.
 */
internal object CheckDefectLogExistsUseCaseFactory :
    Function2<Scope, ParametersHolder, CheckDefectLogExistsUseCase> {
    /**
     * A null qualifier and null parameters ask for the default, unqualified DefectLogDbRepository
     * binding. If no such binding exists, Koin throws when the use case is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckDefectLogExistsUseCase =
        CheckDefectLogExistsUseCase(
            defectLogDbRepository = scope.get(
                DefectLogDbRepository::class,
                null,
                null
            ),
        )
}
