package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepository
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.usecases.db.DatabaseImportUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseImportUseCaseFactory : Function2<Scope, ParametersHolder, DatabaseImportUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DatabaseImportUseCase {
        // Each scope.get resolves by its explicit type argument. If no definition is registered
        // for that type, Koin throws and no use case is built.
        return DatabaseImportUseCase(
            scope.get<SqlDbPragmaRepository>(),
            scope.get<FileStorage>(),
            scope.get<DmToirDatabase>(),
        )
    }
}
