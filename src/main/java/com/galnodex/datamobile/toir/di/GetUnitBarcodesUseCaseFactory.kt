/*
 * Koin factory that builds the use case listing a unit's barcodes, taking its single dependency
 * from the scope; the call-time parameters are never read.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitBarcodesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для получения штрихкодов для юнита.
 */
internal object GetUnitBarcodesUseCaseFactory :
    Function2<Scope, ParametersHolder, GetUnitBarcodesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUnitBarcodesUseCase {
        return GetUnitBarcodesUseCase(scope.get())
    }
}
