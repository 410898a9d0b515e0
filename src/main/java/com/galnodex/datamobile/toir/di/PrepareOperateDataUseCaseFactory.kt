/*
 * Assembles a PrepareOperateDataUseCase by resolving its five dependencies from the Koin scope
 * into locals, then passing them positionally. The constructor takes the SessionProvider first,
 * while the defect counterpart takes it last. Argument order in the final call therefore follows
 * the constructor, not the order in which the locals were resolved. Each lookup throws if its type
 * has no definition.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetOperateLogByOperationIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareOperateDataUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val prepareOperateDataUseCaseFactory: Scope.(ParametersHolder) -> PrepareOperateDataUseCase =
    {
        val repository = get<OperateLogDbRepository>()
        val getUnitById = get<GetUnitByIdUseCase>()
        val getNodeById = get<GetNodeByIdUseCase>()
        val getOperateLogByOperationId = get<GetOperateLogByOperationIdUseCase>()
        val provider = get<SessionProvider>()
        PrepareOperateDataUseCase(provider, repository, getUnitById, getNodeById, getOperateLogByOperationId)
    }
