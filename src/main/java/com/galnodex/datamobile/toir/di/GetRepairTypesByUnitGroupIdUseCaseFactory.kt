/*
 * Builds a GetRepairTypesByUnitGroupIdUseCase around the RepairTypeDbRepository resolved from the
 * Koin scope. Its ParametersHolder is ignored, so no unit group id is bound at construction.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairTypeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairTypesByUnitGroupIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val getRepairTypesByUnitGroupIdUseCaseFactory: Scope.(ParametersHolder) -> GetRepairTypesByUnitGroupIdUseCase =
    { GetRepairTypesByUnitGroupIdUseCase(get<RepairTypeDbRepository>()) }
