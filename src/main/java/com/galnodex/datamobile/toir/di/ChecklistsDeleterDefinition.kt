/*
 * Gives Koin a factory function that builds a ChecklistsDeleter from two checklist repositories
 * found in the resolving scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ChecklistToStepDbRepository is resolved and passed before ChecklistDbRepository. Both come from
 * scope, and parameters are ignored.
 */
internal object ChecklistsDeleterDefinition : Function2<Scope, ParametersHolder, ChecklistsDeleter> {
    /**
     * Each call resolves both repositories from the given scope and returns a new deleter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChecklistsDeleter {
        // The two repository types differ, so passing them in the wrong order would not compile.
        return ChecklistsDeleter(
            scope.get<ChecklistToStepDbRepository>(),
            scope.get<ChecklistDbRepository>()
        )
    }
}
