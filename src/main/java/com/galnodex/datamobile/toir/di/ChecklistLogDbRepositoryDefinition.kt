/*
 * Wires ChecklistLogDbRepositoryImpl to the container's DmToirDatabase as the Koin definition for
 * ChecklistLogDbRepository.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория БД для логов проверки.
 */
internal object ChecklistLogDbRepositoryDefinition : (Scope, ParametersHolder) -> ChecklistLogDbRepository  {

        /**
         * Kotlin treats Koin's receiver-style definition type Scope.(ParametersHolder) -> T as the
         * same type as this two-argument function, which lets the object be passed as definition.
         */
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistLogDbRepository {
            // The result is bound only under the interface type, so callers must ask for
            // ChecklistLogDbRepository and not for the Impl.
            return ChecklistLogDbRepositoryImpl(dmToirDatabase = scope.get<DmToirDatabase>())
        }

}
