package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition. The use case is built from ChecklistDocDbRepository alone, with parameters in
 * p2 ignored.
 */
internal object GetChecklistDocDataUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetChecklistDocDataUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetChecklistDocDataUseCase {
        return GetChecklistDocDataUseCase(
            p1.get<ChecklistDocDbRepository>()
        )
    }
}
