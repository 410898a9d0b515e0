/*
 * Supplies Koin with an UpdateRepairDocStatusUseCase wired to the RepairDocDbRepository resolved
 * from the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.UpdateRepairDocStatusUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateRepairDocStatusUseCaseFactory :
    Function2<Scope, ParametersHolder, UpdateRepairDocStatusUseCase> {
    /**
     * RepairDocListFinderFactory and LoadRepairDocsFromFileUseCaseFactory request the same
     * unqualified RepairDocDbRepository binding, so all three take whatever Koin returns for that
     * type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateRepairDocStatusUseCase =
        UpdateRepairDocStatusUseCase(
            repairDocDbRepository = scope.get(
                RepairDocDbRepository::class,
                null,
                null
            ),
        )
}
