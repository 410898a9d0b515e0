package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairMaterialLogsByRepairLogIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition. The use case depends only on the material log repository, and any parameters
 * are ignored.
 */
internal object GetRepairMaterialLogsByRepairLogIdUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetRepairMaterialLogsByRepairLogIdUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRepairMaterialLogsByRepairLogIdUseCase {
        return GetRepairMaterialLogsByRepairLogIdUseCase(
            scope.get<RepairMaterialLogDbRepository>()
        )
    }
}
