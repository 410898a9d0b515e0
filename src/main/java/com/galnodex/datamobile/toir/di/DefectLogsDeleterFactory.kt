/*
 * Builds a DefectLogsDeleter from a DefectLogDbRepository resolved in the Koin scope passed in,
 * and its signature fits a Koin definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectLogsDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefectLogsDeleterFactory : Function2<Scope, ParametersHolder, DefectLogsDeleter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectLogsDeleter {
        // Each invoke makes a new deleter, parameters is not read, and a missing repository
        // definition makes scope.get throw.
        return DefectLogsDeleter(
            scope.get<DefectLogDbRepository>(),
        )
    }
}
