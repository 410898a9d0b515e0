/*
 * Supplies Koin with a SaveOperateLogUseCase built on the OperateLogDbRepository resolved from the
 * current scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveOperateLogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveOperateLogUseCaseFactory : Function2<Scope, ParametersHolder, SaveOperateLogUseCase> {
    /**
     * Resolution errors for the repository surface only when this is invoked.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SaveOperateLogUseCase =
        SaveOperateLogUseCase(
            scope.get<OperateLogDbRepository>(),
        )
}
