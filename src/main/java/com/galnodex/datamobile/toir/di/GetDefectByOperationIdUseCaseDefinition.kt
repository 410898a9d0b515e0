package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectByOperationIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for this use case. Parameters are never read, so parameters passed at injection have no
 * effect.
 */
internal object GetDefectByOperationIdUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetDefectByOperationIdUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDefectByOperationIdUseCase {
        return GetDefectByOperationIdUseCase(
            scope.get<DefectLogDbRepository>()
        )
    }
}
