/*
 * Provides Koin's single ChecklistPhotoDbRepository by handing the container's DmToirDatabase to
 * ChecklistPhotoDbRepositoryImpl.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistPhotoDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория БД для фото проверки.
 */
internal object ChecklistPhotoDbRepositoryDefinition : (Scope, ParametersHolder) -> ChecklistPhotoDbRepository  {

        /**
         * parametersHolder goes unused, so values passed with parametersOf when resolving have no
         * effect on the result.
         */
        override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChecklistPhotoDbRepository {
            // scope.get looks up DmToirDatabase by its type and throws if nothing is bound to it.
            return ChecklistPhotoDbRepositoryImpl(dmToirDatabase = scope.get<DmToirDatabase>())
        }

}
