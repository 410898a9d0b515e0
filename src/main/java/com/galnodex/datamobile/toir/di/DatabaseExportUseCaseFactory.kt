package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepository
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.usecases.db.DatabaseExportUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Function2 over Scope and ParametersHolder has the same shape as a Koin definition lambda, so
 * this object can be passed wherever Koin expects one.
 */
internal object DatabaseExportUseCaseFactory : Function2<Scope, ParametersHolder, DatabaseExportUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DatabaseExportUseCase {
        return DatabaseExportUseCase(
            scope.get<SqlDbPragmaRepository>(),
            scope.get<FileStorage>(),
            scope.get<DmToirDatabase>(),
        )
    }
}
