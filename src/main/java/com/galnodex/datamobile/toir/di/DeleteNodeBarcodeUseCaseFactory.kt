/*
 * Koin factory that builds the node barcode deletion use case, taking its single dependency from
 * the scope; the call-time parameters are never read.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteNodeBarcodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для удаления штрихкода узла.
 */
internal object DeleteNodeBarcodeUseCaseFactory :
    Function2<Scope, ParametersHolder, DeleteNodeBarcodeUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteNodeBarcodeUseCase {
        return DeleteNodeBarcodeUseCase(scope.get())
    }
}
