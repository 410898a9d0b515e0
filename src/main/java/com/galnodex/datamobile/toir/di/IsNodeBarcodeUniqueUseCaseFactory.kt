/*
 * Koin factory that builds the node barcode uniqueness check, taking its single dependency from
 * the scope; the call-time parameters are never read.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.toir.IsNodeBarcodeUniqueUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Фабрика UseCase для проверки уникальности штрихкода узла.
 */
internal object IsNodeBarcodeUniqueUseCaseFactory :
    Function2<Scope, ParametersHolder, IsNodeBarcodeUniqueUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsNodeBarcodeUniqueUseCase {
        return IsNodeBarcodeUniqueUseCase(scope.get())
    }
}
