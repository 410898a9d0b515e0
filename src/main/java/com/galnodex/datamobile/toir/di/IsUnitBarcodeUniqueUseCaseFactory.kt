/*
 * Koin factory that builds the unit barcode uniqueness check, taking its single dependency from
 * the scope; the call-time parameters are never read.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.IsUnitBarcodeUniqueUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для проверки уникальности штрихкода юнита.
 */
internal object IsUnitBarcodeUniqueUseCaseFactory :
    Function2<Scope, ParametersHolder, IsUnitBarcodeUniqueUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsUnitBarcodeUniqueUseCase {
        return IsUnitBarcodeUniqueUseCase(scope.get())
    }
}
