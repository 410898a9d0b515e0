/*
 * Gives Koin a factory function that wraps the RepairDocDbRepository from scope in a new
 * RepairDocFinder.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocFinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definitions for PrepareRepairDataUseCase and the material detail loader both ask scope for a
 * RepairDocFinder.
 */
internal object RepairDocFinderDefinition : Function2<Scope, ParametersHolder, RepairDocFinder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairDocFinder {
        return RepairDocFinder(
            scope.get<RepairDocDbRepository>()
        )
    }
}
