/*
 * Lets Koin construct a ChecklistStepsDeleter over the ChecklistStepDbRepository found in the
 * resolving scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistStepsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChecklistStepsDeleterFactory : Function2<Scope, ParametersHolder, ChecklistStepsDeleter> {
    /**
     * The repository is fetched on every call, so the deleter gets whatever instance that binding
     * yields at that moment.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChecklistStepsDeleter =
        ChecklistStepsDeleter(
            scope.get<ChecklistStepDbRepository>(),
        )
}
