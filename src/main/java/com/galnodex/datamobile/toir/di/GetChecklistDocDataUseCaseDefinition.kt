/*
 * Gives Koin a factory function that wraps the ChecklistDocDbRepository from scope in a new
 * GetChecklistDocDataUseCase.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition. The use case is built from ChecklistDocDbRepository alone, with parameters
 * ignored.
 */
internal object GetChecklistDocDataUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetChecklistDocDataUseCase> {
    /**
     * Each invoke returns a new use case. If the repository cannot be resolved, get throws and
     * nothing is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetChecklistDocDataUseCase {
        return GetChecklistDocDataUseCase(
            scope.get<ChecklistDocDbRepository>()
        )
    }
}
