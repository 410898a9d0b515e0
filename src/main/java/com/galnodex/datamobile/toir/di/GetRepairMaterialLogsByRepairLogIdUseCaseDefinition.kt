package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairMaterialLogsByRepairLogIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition. The use case depends only on the material log repository, and any parameters in
 * p2 are ignored.
 */
internal object GetRepairMaterialLogsByRepairLogIdUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetRepairMaterialLogsByRepairLogIdUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRepairMaterialLogsByRepairLogIdUseCase {
        return GetRepairMaterialLogsByRepairLogIdUseCase(
            p1.get<RepairMaterialLogDbRepository>()
        )
    }
}
