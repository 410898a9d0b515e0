package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistsDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ChecklistToStepDbRepository is resolved and passed before ChecklistDbRepository. Both come from
 * p1, and p2 is ignored.
 */
internal object ChecklistsDeleterDefinition : Function2<Scope, ParametersHolder, ChecklistsDeleter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChecklistsDeleter {
        return ChecklistsDeleter(
            p1.get<ChecklistToStepDbRepository>(),
            p1.get<ChecklistDbRepository>()
        )
    }
}
