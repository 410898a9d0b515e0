/*
 * Builds a GetPreviewsUseCase around the FileRepository resolved from the given Koin scope, in the
 * form of a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPreviewsUseCaseFactory : Function2<Scope, ParametersHolder, GetPreviewsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPreviewsUseCase {
        // It asks the scope for the same FileRepository type as GetImagesUseCaseFactory and
        // PhotoCreatorFactory, and each call builds a new use case.
        return GetPreviewsUseCase(
            scope.get<FileRepository>(),
        )
    }
}
