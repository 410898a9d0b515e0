package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairTypesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition. It builds the use case from the repair type repository and ignores any
 * parameters in p2.
 */
internal object GetRepairTypesUseCaseDefinition : Function2<Scope, ParametersHolder, GetRepairTypesUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetRepairTypesUseCase {
        return GetRepairTypesUseCase(
            p1.get<RepairTypeDbRepository>()
        )
    }
}
