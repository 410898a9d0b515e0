/*
 * Builds the ChecklistDocDbRepository for Koin over the DmToirDatabase resolved from the calling
 * scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория БД для документов в рамках проверок.
 */
internal object ChecklistDocDbRepositoryDefinition : (Scope, ParametersHolder) -> ChecklistDocDbRepository  {

    /**
     * The object has no fields, so its one instance serves every resolution. Because the module
     * registers it under single, this runs only on the first get.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistDocDbRepository {
        // DmToirDatabase is looked up here, so a missing database definition fails at this call
        // and not when the module loads.
        return ChecklistDocDbRepositoryImpl(dmToirDatabase = scope.get<DmToirDatabase>())
    }

}
