/*
 * Wires a GetChecklistDocsByFilterListUseCase for Koin to the ChecklistDocDbRepository resolved
 * from the invoking scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocsByFilterListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * It is typed as Function2 over Scope and ParametersHolder to match Koin's definition lambda, and
 * invoke ignores the parameters.
 */
internal object GetChecklistDocsByFilterListUseCaseFactory :
    Function2<Scope, ParametersHolder, GetChecklistDocsByFilterListUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): GetChecklistDocsByFilterListUseCase =
        GetChecklistDocsByFilterListUseCase(
            scope.get<ChecklistDocDbRepository>()
        )
}
