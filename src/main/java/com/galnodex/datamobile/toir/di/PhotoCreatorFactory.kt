/*
 * Builds a PhotoCreator around the FileRepository resolved from the given Koin scope, in the form
 * of a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhotoCreatorFactory : Function2<Scope, ParametersHolder, PhotoCreator> {
    override fun invoke(
        scope: Scope, parametersHolder: ParametersHolder
    ): PhotoCreator {
        // parametersHolder is never read, each call returns a new PhotoCreator, and scope.get
        // throws if FileRepository has no definition.
        return PhotoCreator(
            scope.get<FileRepository>()
        )
    }
}
