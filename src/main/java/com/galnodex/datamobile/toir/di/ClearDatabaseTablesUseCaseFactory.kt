package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepository
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.usecases.db.ClearDatabaseTablesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearDatabaseTablesUseCaseFactory : Function2<Scope, ParametersHolder, ClearDatabaseTablesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClearDatabaseTablesUseCase {
        // Arguments are positional, so their order must follow the constructor's parameter order.
        // If any of these types has no definition in the scope, scope.get throws.
        return ClearDatabaseTablesUseCase(
            scope.get<SqlDbPragmaRepository>(),
            scope.get<FileStorage>(),
            scope.get<DmToirDatabase>(),
            scope.get<UserDbRepository>(),
        )
    }
}
