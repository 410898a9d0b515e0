/*
 * Gives Koin a UnitGroupsDeleter wired to the UnitGroupDbRepository resolved from the scope that
 * invoke receives.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.UnitGroupsDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnitGroupsDeleterFactory : Function2<Scope, ParametersHolder, UnitGroupsDeleter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnitGroupsDeleter {
        // A missing UnitGroupDbRepository definition makes scope.get throw when the deleter is
        // requested.
        return UnitGroupsDeleter(
            scope.get<UnitGroupDbRepository>()
        )
    }
}
