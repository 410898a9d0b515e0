package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveDefectUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition. get throws if no DefectLogDbRepository can be resolved from scope, so nothing is
 * constructed.
 */
internal object SaveDefectUseCaseDefinition : Function2<Scope, ParametersHolder, SaveDefectUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveDefectUseCase {
        return SaveDefectUseCase(
            scope.get<DefectLogDbRepository>()
        )
    }
}
