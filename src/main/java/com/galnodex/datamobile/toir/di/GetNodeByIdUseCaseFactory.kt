/*
 * Koin factory that builds the node-by-identifier lookup use case, taking its single dependency
 * from the scope; the call-time parameters are never read.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для получения узла по идентификатору.
 */
internal object GetNodeByIdUseCaseFactory : Function2<Scope, ParametersHolder, GetNodeByIdUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNodeByIdUseCase {
        return GetNodeByIdUseCase(scope.get())
    }
}
