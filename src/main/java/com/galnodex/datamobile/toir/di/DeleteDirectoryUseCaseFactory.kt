/*
 * Constructs a DeleteDirectoryUseCase for Koin around the FileRepository resolved from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.DeleteDirectoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteDirectoryUseCaseFactory :
    Function2<Scope, ParametersHolder, DeleteDirectoryUseCase> {
    /**
     * Injection parameters are ignored, so the result depends only on what the scope resolves.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): DeleteDirectoryUseCase =
        DeleteDirectoryUseCase(
            scope.get<FileRepository>()
        )
}
