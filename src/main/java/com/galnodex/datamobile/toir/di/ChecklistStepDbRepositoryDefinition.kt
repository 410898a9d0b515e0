/*
 * Tells Koin how to create ChecklistStepDbRepository: one ChecklistStepDbRepositoryImpl over the
 * DmToirDatabase taken from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistStepDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория БД для шагов в рамках проверок.
 */
internal object ChecklistStepDbRepositoryDefinition : (Scope, ParametersHolder) -> ChecklistStepDbRepository  {

    /**
     * Koin calls this on the first get of ChecklistStepDbRepository. Later gets return the stored
     * instance without calling it again.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistStepDbRepository {
        // The Impl is returned typed as the interface, so consumers never see the concrete class.
        return ChecklistStepDbRepositoryImpl(dmToirDatabase = scope.get<DmToirDatabase>())
    }

}
