/*
 * Gives Koin the ChecklistToStepDbRepository as a ChecklistToStepDbRepositoryImpl over the
 * container's DmToirDatabase.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория БД для связей проверок с шагами.
 */
internal object ChecklistToStepDbRepositoryDefinition : (Scope, ParametersHolder) -> ChecklistToStepDbRepository  {

    /**
     * Example with two gets of ChecklistToStepDbRepository: the first runs this method and
     * resolves DmToirDatabase. The second receives the already-built instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistToStepDbRepository {
        // If building DmToirDatabase throws, the exception passes out through this call and no
        // Impl is constructed.
        return ChecklistToStepDbRepositoryImpl(dmToirDatabase = scope.get<DmToirDatabase>())
    }

}
