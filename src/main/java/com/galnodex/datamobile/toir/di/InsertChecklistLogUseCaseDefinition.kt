/*
 * Gives Koin a factory function that builds InsertChecklistLogUseCase from the checklist log
 * repository and a doc status updater, both taken from scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.InsertChecklistLogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ChecklistDocStatusByDocIdUpdater is also pulled from Koin, so that updater needs its own
 * definition resolvable from scope.
 */
internal object InsertChecklistLogUseCaseDefinition :
    Function2<Scope, ParametersHolder, InsertChecklistLogUseCase> {
    /**
     * Parameters are never read, and each call returns a new use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InsertChecklistLogUseCase {
        // Arguments are evaluated left to right, so a missing log repository makes get throw
        // before the updater is looked up.
        return InsertChecklistLogUseCase(
            scope.get<ChecklistLogDbRepository>(),
            scope.get<ChecklistDocStatusByDocIdUpdater>()
        )
    }
}
