package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairTypesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition. It builds the use case from the repair type repository and ignores any
 * parameters.
 */
internal object GetRepairTypesUseCaseDefinition : Function2<Scope, ParametersHolder, GetRepairTypesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRepairTypesUseCase {
        return GetRepairTypesUseCase(
            scope.get<RepairTypeDbRepository>()
        )
    }
}
