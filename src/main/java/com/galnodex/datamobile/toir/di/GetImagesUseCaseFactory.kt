/*
 * Builds a GetImagesUseCase around the FileRepository resolved from the given Koin scope, in the
 * form of a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetImagesUseCaseFactory : Function2<Scope, ParametersHolder, GetImagesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetImagesUseCase {
        // Each call yields a new use case and ignores parameters, and a failed lookup comes back
        // as an exception from scope.get.
        return GetImagesUseCase(
            scope.get<FileRepository>(),
        )
    }
}
