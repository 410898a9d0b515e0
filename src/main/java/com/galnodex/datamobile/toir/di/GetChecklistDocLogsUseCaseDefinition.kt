package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocLogsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition. The use case is built from ChecklistLogDbRepository alone, and parameters are never
 * read.
 */
internal object GetChecklistDocLogsUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetChecklistDocLogsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetChecklistDocLogsUseCase {
        return GetChecklistDocLogsUseCase(
            scope.get<ChecklistLogDbRepository>()
        )
    }
}
