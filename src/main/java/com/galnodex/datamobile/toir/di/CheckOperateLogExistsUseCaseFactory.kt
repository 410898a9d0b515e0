/*
 * Supplies Koin with a CheckOperateLogExistsUseCase wired to the OperateLogDbRepository resolved
 * from the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.CheckOperateLogExistsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckOperateLogExistsUseCaseFactory :
    Function2<Scope, ParametersHolder, CheckOperateLogExistsUseCase> {
    /**
     * Each call builds a new use case. The repository comes from the default, unqualified binding,
     * and a missing binding makes Koin throw here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckOperateLogExistsUseCase =
        CheckOperateLogExistsUseCase(
            operateLogDbRepository = scope.get(
                OperateLogDbRepository::class,
                null,
                null
            ),
        )
}
