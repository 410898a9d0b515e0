/*
 * Koin factory that builds the unit barcode deletion use case, taking its single dependency from
 * the scope; the call-time parameters are never read.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteUnitBarcodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для удаления штрихкода юнита.
 */
internal object DeleteUnitBarcodeUseCaseFactory :
    Function2<Scope, ParametersHolder, DeleteUnitBarcodeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteUnitBarcodeUseCase {
        return DeleteUnitBarcodeUseCase(scope.get())
    }
}
