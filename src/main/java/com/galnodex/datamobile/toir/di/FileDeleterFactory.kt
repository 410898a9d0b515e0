/*
 * Produces a FileDeleter for Koin, backed by the FileRepository that the scope resolves.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.FileDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileDeleterFactory : Function2<Scope, ParametersHolder, FileDeleter> {
    /**
     * No state is kept here, and each call constructs a fresh FileDeleter.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): FileDeleter =
        FileDeleter(
            scope.get<FileRepository>()
        )
}
