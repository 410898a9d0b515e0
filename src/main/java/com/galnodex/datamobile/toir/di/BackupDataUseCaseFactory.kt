/*
 * Builds a BackupDataUseCase from the Koin scope, passing it the Android application and the
 * FileStorage registered there.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.usecases.db.BackupDataUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BackupDataUseCaseFactory : Function2<Scope, ParametersHolder, BackupDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): BackupDataUseCase {
        // androidApplication() needs Koin to have been started with an Android context; without
        // one, resolution fails here.
        return BackupDataUseCase(
            scope.androidApplication(),
            scope.get<FileStorage>(),
        )
    }
}
