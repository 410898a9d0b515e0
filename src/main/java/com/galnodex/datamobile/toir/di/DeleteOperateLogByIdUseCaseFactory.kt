/*
 * Builds a DeleteOperateLogByIdUseCase over the OperateLogDbRepository resolved from the Koin
 * scope. The ParametersHolder is unused, so any parameters given at injection are dropped.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteOperateLogByIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val deleteOperateLogByIdUseCaseFactory: Scope.(ParametersHolder) -> DeleteOperateLogByIdUseCase =
    { DeleteOperateLogByIdUseCase(get<OperateLogDbRepository>()) }
