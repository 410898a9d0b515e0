/*
 * Builds a GetOperateLogByOperationIdUseCase over the OperateLogDbRepository from the Koin scope.
 * The PrepareOperateDataUseCase factory resolves this use case as one of its dependencies, so it
 * must be registered too.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.GetOperateLogByOperationIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val getOperateLogByOperationIdUseCaseFactory: Scope.(ParametersHolder) -> GetOperateLogByOperationIdUseCase =
    {
        GetOperateLogByOperationIdUseCase(get<OperateLogDbRepository>())
    }
