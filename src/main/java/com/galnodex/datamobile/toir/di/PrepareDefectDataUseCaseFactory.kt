/*
 * Assembles a PrepareDefectDataUseCase from five scope dependencies: the DefectLogDbRepository,
 * the unit, node and defect-by-operation lookup use cases, and the SessionProvider. Arguments are
 * positional, so their order here must match the constructor. The three use cases are themselves
 * resolved through Koin, so each needs its own registration.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectByOperationIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareDefectDataUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val prepareDefectDataUseCaseFactory: Scope.(ParametersHolder) -> PrepareDefectDataUseCase =
    {
        PrepareDefectDataUseCase(
            get<DefectLogDbRepository>(),
            get<GetUnitByIdUseCase>(),
            get<GetNodeByIdUseCase>(),
            get<GetDefectByOperationIdUseCase>(),
            get<SessionProvider>(),
        )
    }
