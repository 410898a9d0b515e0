/*
 * Supplies Koin with a GetRepairTaskByIdUseCase wired to the RepairTaskDbRepository resolved from
 * the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairTaskByIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRepairTaskByIdUseCaseFactory :
    Function2<Scope, ParametersHolder, GetRepairTaskByIdUseCase> {
    /**
     * LoadRepairDocsFromFileUseCaseFactory requests the same unqualified RepairTaskDbRepository
     * type, so both receive whatever Koin returns for it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetRepairTaskByIdUseCase =
        GetRepairTaskByIdUseCase(
            repairTaskDbRepository = scope.get(
                RepairTaskDbRepository::class,
                null,
                null
            ),
        )
}
