/*
 * Builds a MeasuresDeleter for Koin from the measure repository found in the calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.MeasureDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.MeasuresDeleter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DI фабрика для [MeasuresDeleter] */
object MeasuresDeleterFactory : Function2<Scope, ParametersHolder, MeasuresDeleter> {
    /**
     * Parameters are ignored, and the repository must be registered in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MeasuresDeleter {
        return MeasuresDeleter(
            scope.get(MeasureDbRepository::class),
        )
    }
}
