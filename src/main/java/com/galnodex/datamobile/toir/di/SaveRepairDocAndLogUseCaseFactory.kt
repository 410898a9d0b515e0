/*
 * Builds a SaveRepairDocAndLogUseCase from the RepairDocDbRepository and RepairLogDbRepository in
 * the Koin scope. The log repository is resolved first, but the constructor receives the doc
 * repository first. Argument order follows the constructor, not the locals.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveRepairDocAndLogUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val saveRepairDocAndLogUseCaseFactory: Scope.(ParametersHolder) -> SaveRepairDocAndLogUseCase =
    {
        val repairLogRepository = get<RepairLogDbRepository>()
        val repairDocRepository = get<RepairDocDbRepository>()
        SaveRepairDocAndLogUseCase(repairDocRepository, repairLogRepository)
    }
