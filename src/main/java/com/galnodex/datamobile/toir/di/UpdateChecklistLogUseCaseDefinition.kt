/*
 * Gives Koin a factory function that builds UpdateChecklistLogUseCase around the
 * ChecklistLogDbRepository in scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.UpdateChecklistLogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * It asks scope for the same repository type as InsertChecklistLogUseCaseDefinition.
 */
internal object UpdateChecklistLogUseCaseDefinition :
    Function2<Scope, ParametersHolder, UpdateChecklistLogUseCase> {
    /**
     * Parameters are never read. If the repository is missing, get throws first.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateChecklistLogUseCase {
        return UpdateChecklistLogUseCase(
            scope.get<ChecklistLogDbRepository>()
        )
    }
}
