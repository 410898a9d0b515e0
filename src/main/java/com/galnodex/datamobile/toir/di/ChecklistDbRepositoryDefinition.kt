/*
 * Builds the ChecklistDbRepository for Koin from the DmToirDatabase found in the resolving scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория БД для проверок.
 */
internal object ChecklistDbRepositoryDefinition : (Scope, ParametersHolder) -> ChecklistDbRepository  {
    /**
     * The module registers this object with single, so it runs once per container. Parameters
     * passed at get time are ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistDbRepository {
        // The named argument ties the call to the Impl's dmToirDatabase parameter, so renaming
        // that parameter breaks compilation here.
        return ChecklistDbRepositoryImpl(dmToirDatabase = scope.get<DmToirDatabase>())
    }
}
