/*
 * Gives Koin the SqlDbPragmaRepository, a SqlDbPragmaRepositoryImpl built over the DmToirDatabase
 * from the resolving scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepository
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Возвращает реализацию репозитория pragma-запросов к SQLite БД.
 */
internal object SqlDbPragmaRepositoryDefinition : (Scope, ParametersHolder) -> SqlDbPragmaRepository  {

    /**
     * The module registers this as a single, so it runs on the first get only. parametersHolder is
     * never read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SqlDbPragmaRepository {
        // Throws if DmToirDatabase has no binding when this repository is first requested.
        return SqlDbPragmaRepositoryImpl(dmToirDatabase = scope.get<DmToirDatabase>())
    }

}
