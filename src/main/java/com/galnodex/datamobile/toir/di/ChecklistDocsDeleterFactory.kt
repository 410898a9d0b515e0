/*
 * Supplies Koin with a ChecklistDocsDeleter whose only collaborator is the
 * ChecklistDocDbRepository resolved from the requesting scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocsDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistDocsDeleterFactory :
    Function2<Scope, ParametersHolder, ChecklistDocsDeleter> {
    /**
     * The repository is looked up with no qualifier and no parameters, so the deleter gets
     * whatever the scope's default ChecklistDocDbRepository binding returns.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChecklistDocsDeleter =
        ChecklistDocsDeleter(
            checklistDocDbRepository = scope.get(
                ChecklistDocDbRepository::class,
                null,
                null
            ),
        )
}
