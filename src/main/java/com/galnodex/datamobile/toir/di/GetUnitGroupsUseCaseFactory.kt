/*
 * Gives Koin a definition that builds GetUnitGroupsUseCase around the UnitGroupDbRepository
 * resolved from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.UnitGroupDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitGroupsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnitGroupsUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitGroupsUseCase> {
    /**
     * A new use case object is made per call; the repository's lifetime is set by its own binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetUnitGroupsUseCase =
        GetUnitGroupsUseCase(
            scope.get<UnitGroupDbRepository>(),
        )
}
