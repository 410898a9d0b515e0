/*
 * Koin factory that builds the unit-by-identifier lookup use case, taking its single dependency
 * from the scope; the call-time parameters are never read.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для получения юнита по идентификатору.
 */
internal object GetUnitByIdUseCaseFactory : Function2<Scope, ParametersHolder, GetUnitByIdUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnitByIdUseCase {
        return GetUnitByIdUseCase(scope.get())
    }
}
