package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairLogByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition. Each invoke call constructs a new use case, and injection parameters stay
 * unused.
 */
internal object GetRepairLogByIdUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetRepairLogByIdUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRepairLogByIdUseCase {
        return GetRepairLogByIdUseCase(
            scope.get<RepairLogDbRepository>()
        )
    }
}
